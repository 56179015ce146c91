package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil instantiates by this name. It holds the app's own mapper,
 * which brings in the base adapters mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.vallevo.anemocheckmobile.DataBinderMapperImpl());
    }
}
