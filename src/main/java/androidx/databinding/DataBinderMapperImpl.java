/*
 * Combines two modules' generated data binding mappers into the one mapper the data binding
 * library loads.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galsalia.arogal.DataBinderMapperImpl());
    addMapper(new com.peldelia.iotplugin.DataBinderMapperImpl());
  }
}
