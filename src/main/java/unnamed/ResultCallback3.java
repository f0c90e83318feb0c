/*
 * Callback that receives a single TaskResult.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(TaskResult result);
}
