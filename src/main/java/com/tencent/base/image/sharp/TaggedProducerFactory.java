/*
 * Wraps another NetworkFetcher so image fetches can ask the server for SharpP. Only creating the
 * fetch state is replaced: the new state is an OkHttp fetch state whose URI gains a tp=sharp query
 * parameter when SharpP is supported. Every other call goes to the delegate, which therefore
 * receives these states and must accept OkHttp fetch states.
 */
package com.tencent.base.image.sharp;

import android.net.Uri;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.Consumer;
import com.tencent.base.image.ImagePipelineFactory;

import java.util.Map;

public class TaggedProducerFactory implements NetworkFetcher {

    private NetworkFetcher delegate;

    public TaggedProducerFactory(NetworkFetcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public FetchState createFetchState(Consumer nVar, ProducerContext brVar) {
        return new TaggedProducerRequest(nVar, brVar);
    }

    @Override
    public void fetch(FetchState abVar, NetworkFetcher.Callback callback) {
        delegate.fetch(abVar, callback);
    }

    @Override
    public boolean shouldPropagate(FetchState abVar) {
        return delegate.shouldPropagate(abVar);
    }

    @Override
    public void onFetchCompletion(FetchState abVar, int i) {
        delegate.onFetchCompletion(abVar, i);
    }

    @Override
    public Map<String, String> getExtraMap(FetchState abVar, int i) {
        return delegate.getExtraMap(abVar, i);
    }

    private class TaggedProducerRequest extends com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher.OkHttpNetworkFetchState {

        public TaggedProducerRequest(Consumer<EncodedImage> consumer, ProducerContext brVar) {
            super(consumer, brVar);
        }

        // 支持sharp时为图片url追加参数
        @Override
        public Uri getUri() {
            final Uri uri = super.getUri();
            // The check runs on every getUri call. For example, a URI with the query w=100 becomes
            // w=100&tp=sharp, and a URI with no query gets ?tp=sharp.
            return ImagePipelineFactory.isSharpSupported()?uri.buildUpon().appendQueryParameter("tp", "sharp").build():uri;
        }
    }
}
