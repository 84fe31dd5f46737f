package androidx.databinding;

/**
 * DataBindingUtil's static initialiser does {@code new androidx.databinding.DataBinderMapperImpl()}.
 * The data-binding compiler normally generates this class into the app; databinding-runtime 9.0.0
 * does not contain it. It merges the app's own mapper; MergedDataBinderMapper then pulls in what
 * that mapper returns from collectDependencies() (the databinding-adapters mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quaritra.tvsepay.DataBinderMapperImpl());
  }
}
