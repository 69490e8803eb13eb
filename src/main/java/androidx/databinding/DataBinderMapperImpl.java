package androidx.databinding;

/**
 * The entry point that DataBindingUtil loads by name. It joins the app's own mapper, which maps
 * the app's layouts to their bindings and brings in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elvatix.torrid.DataBinderMapperImpl());
  }
}
