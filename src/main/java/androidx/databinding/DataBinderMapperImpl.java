/*
 * Registers the app's one binding mapper with the merged base when built, so layout lookups made
 * through this class reach the app's own bindings.
 */
package androidx.databinding;

/**
 * The app's merged data-binding mapper, in the package and under the name that the data-binding
 * build generates it with: DataBindingUtil builds it, and through the mapper it adds
 * (and that mapper's dependencies) reaches every binding layout of the app.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dv.apps.purpleplayer.PlayerBinderMapper());
    }
}
