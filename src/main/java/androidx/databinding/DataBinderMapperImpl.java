package androidx.databinding;

/**
 * Written by hand in place of the data-binding generator's output. DataBindingUtil creates this
 * mapper, which hands every layout lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ua.com.obderex.foldernotebook.DataBinderMapperImpl());
  }
}
