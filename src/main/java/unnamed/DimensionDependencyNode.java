/*
 * A dependency node whose type is chosen from its run: horizontal dimension for a HorizontalRun,
 * vertical dimension for any other run.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;

public class DimensionDependencyNode extends DependencyNode {

    public int dimensionValue;

    public DimensionDependencyNode(WidgetRun widgetRun) {
        super(widgetRun);
        if (widgetRun instanceof HorizontalRun) {
            this.type = Type.HORIZONTAL_DIMENSION;
        } else {
            this.type = Type.VERTICAL_DIMENSION;
        }
    }

    @Override
    public void resolve(int value) {
        // This runs only once, because after j is set, later calls neither change g nor call
        // update on the entries of k again.
        if (!this.j) {
            this.j = true;
            this.g = value;
            for (NodeDependency dependency : this.k) {
                dependency.update(dependency);
            }
        }
    }
}
