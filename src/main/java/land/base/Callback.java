/*
 * Single-method interface that passes one untyped result object back to a caller.
 */
package land.base;

public interface Callback {

    public void onResult(Object obj);
}
