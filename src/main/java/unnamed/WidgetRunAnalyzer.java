/*
 * Dependency node for a ConstraintLayout WidgetRun that adds nothing to DimensionDependencyNode.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;

public class WidgetRunAnalyzer extends DimensionDependencyNode {
    public WidgetRunAnalyzer(WidgetRun widgetRun) {
        super(widgetRun);
    }
}
