package android.databinding;

/**
 * 数据绑定编译器为应用生成的组件接口（应用没有 @BindingAdapter 实例方法，所以是空的）
 */
public interface DataBindingComponent {
}
