package androidx.databinding;

/**
 * The data-binding compiler generates this per app: it joins the app's binding mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers the app module's mapper, which binds the app's own layouts.
    addMapper(new com.selrevik.video.tv.DataBinderMapperImpl());
  }
}
