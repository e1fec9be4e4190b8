package com.tencent.base.image.sharp;

import android.net.Uri;

import com.facebook.imagepipeline.j.e;
import com.facebook.imagepipeline.n.ab;
import com.facebook.imagepipeline.n.bg;
import com.facebook.imagepipeline.n.br;
import com.facebook.imagepipeline.n.n;
import com.tencent.base.image.ImagePipelineFactory;

import java.util.Map;

public class TaggedProducerFactory implements bg {

    private bg delegate;

    public TaggedProducerFactory(bg delegate) {
        this.delegate = delegate;
    }

    @Override
    public ab b(n nVar, br brVar) {
        return new TaggedProducerRequest(nVar, brVar);
    }

    @Override
    public void a(ab abVar, bg.a_2 callback) {
        delegate.a(abVar, callback);
    }

    @Override
    public boolean a(ab abVar) {
        return delegate.a(abVar);
    }

    @Override
    public void b(ab abVar, int i) {
        delegate.b(abVar, i);
    }

    @Override
    public Map<String, String> a(ab abVar, int i) {
        return delegate.a(abVar, i);
    }

    private class TaggedProducerRequest extends com.facebook.imagepipeline.b.a.b_2.a_2 {

        public TaggedProducerRequest(n<e> consumer, br brVar) {
            super(consumer, brVar);
        }

        // 支持sharp时为图片url追加参数
        @Override
        public Uri e() {
            final Uri uri = super.e();
            return ImagePipelineFactory.isSharpSupported()?uri.buildUpon().appendQueryParameter("tp", "sharp").build():uri;
        }
    }
}
