/*
 * Builds the merged mapper and adds the app package's own generated mapper to it at construction.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil asks: the app's own mapper and, through it, its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.selnedex.glittereffect.DataBinderMapperImpl());
    }
}
