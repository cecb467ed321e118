/*
 * Adds each filter to the group in list order: the first works on the incoming picture and each
 * later one on the previous result.
 */
package filters;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/** Filters applied one after another, in list order: a GPUImage filter group. */
public class FilterChain extends GPUImageFilterGroup implements Filter {
    public FilterChain(List<Filter> filters) {
        for (Filter filter : filters) {
            // Every Filter in the list must also be a GPUImageFilter for this cast to succeed.
            addFilter((GPUImageFilter) filter);
        }
    }
}
