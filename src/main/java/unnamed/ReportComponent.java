package unnamed;

/**
 * The component HomeActivity hands the screens of its tabs (ApplicationComponent.reportComponent):
 * home, news, online store, reports, the Other menu and the staff screens and dialogs opened from
 * them. Each screen that joins the build adds its inject overload here.
 */
public interface ReportComponent {
}
