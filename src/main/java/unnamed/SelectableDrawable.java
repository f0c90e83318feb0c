package unnamed;

/** A drawable that shows a selected look while its image view holds it (CustomImageView). */
public interface SelectableDrawable {
    void setSelectedState(boolean selected);
}
