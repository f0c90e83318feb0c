/*
 * Abstract scope node holding a property table, an optional parent and a root. Both resolve and
 * getQualifiedName fall back from this node to its parent, and resolve finally consults
 * rootScope.g(). Subclasses supply getKind and getMembers, and create delegates construction to
 * o66.c.
 */
package unnamed;

import java.util.List;

public abstract class TypeScope implements ScopeNode {

    public final h66 rootScope;
    public final tx5 properties;
    public final r66 parent;

    public TypeScope(h66 rootScope, tx5 properties, r66 parent) {
        this.rootScope = rootScope;
        this.properties = properties;
        this.parent = parent;
    }

    public static TypeScope create(h66 rootScope, tx5 properties, r66 parent) {
        return o66.c(rootScope, properties, parent);
    }

    public h66 getRootScope() {
        return rootScope;
    }

    @Override
    public tx5 getProperties() {
        return properties;
    }

    public abstract String getKind();

    public r66 getParent() {
        return parent;
    }

    /**
     * Lookup order is own properties when p0 reports the key, else parent.resolve, else
     * rootScope.g(); a null parent skips straight to the root.
     */
    public rx5 resolve(yx5 property) {
        if (properties.p0(property)) {
            return properties.E1(property);
        }

        if (parent != null) {
            return parent.resolve(property);
        }

        return rootScope.g().E1(property);
    }

    public String getName() {
        return properties.X1(yx5.Uc);
    }

    public String getQualifiedName() {
        // Joins names with a dot, so parent "a.b" and name "c" give "a.b.c"; a null name yields
        // the parent's name, and with no parent the own name, possibly null, is returned.
        String name = getName();
        String parentQualifiedName = parent != null ? parent.getQualifiedName() : null;

        if (parentQualifiedName != null) {
            if (name != null) name = parentQualifiedName + "." + name;
            else name = parentQualifiedName;
        }

        return name;
    }

    public abstract List<k56> getMembers();

    public x46 getPrimaryValue() {
        tx5 primaryValue = (tx5) properties.E1(yx5.s);
        return primaryValue != null ? new x46(primaryValue) : null;
    }

    @Override
    public String toString() {
        return getQualifiedName() + "{type: " + getClass().getSimpleName() + " value: " + resolve(yx5.Gd) + "}";
    }
}
