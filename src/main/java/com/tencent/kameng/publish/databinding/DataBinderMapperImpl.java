/*
 * Resolves a layout resource id to the binding class that binds an inflated view of it, the lookup
 * DataBindingUtil relies on, so ImageListAdapter's inflate of publish_item_image yields an
 * ImageItemBinding. Only the single-view lookup is filled in: the other overrides return null or
 * 0, so bindings over several root views, tag lookups and BR id names get no result from this
 * mapper.
 */
package android.databinding;

import android.view.View;

import com.tencent.kameng.publish.R;
import com.tencent.kameng.publish.databinding.ImageItemBinding;
import com.tencent.kameng.publish.databinding.LocalCameraBinding;
import com.tencent.kameng.publish.databinding.LocalGalleryBinding;
import com.tencent.kameng.publish.databinding.LocalImageBinding;
import com.tencent.kameng.publish.databinding.LocalVideoBinding;
import com.tencent.kameng.publish.databinding.SelectedMediaItemBinding;
import com.tencent.kameng.publish.databinding.VideoItemBinding;

/**
 * 数据绑定编译器为应用生成的布局 → 绑定类的对应表
 * (kept beside the bindings it names while publish/databinding is excluded from the build;
 * move to android/databinding/ when the publish excludes are dropped)
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each branch passes the component through to that binding's static bind; a new layout
        // with bindings needs its own branch here.
        if (layoutId == R.layout.publish_item_image) {
            return ImageItemBinding.bind(view, component);
        } else if (layoutId == R.layout.publish_fragment_local_camera) {
            return LocalCameraBinding.bind(view, component);
        } else if (layoutId == R.layout.publish_fragment_local_gallery) {
            return LocalGalleryBinding.bind(view, component);
        } else if (layoutId == R.layout.publish_fragment_local_image) {
            return LocalImageBinding.bind(view, component);
        } else if (layoutId == R.layout.publish_fragment_local_video) {
            return LocalVideoBinding.bind(view, component);
        } else if (layoutId == R.layout.publish_item_selected_media) {
            return SelectedMediaItemBinding.bind(view, component);
        } else if (layoutId == R.layout.publish_item_video) {
            return VideoItemBinding.bind(view, component);
        }
        // Any other layout id yields null, meaning no binding for that view.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 is never a valid resource id, so every tag lookup comes back as not found.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
