/*
 * Models a postpaid package catalogue as a block of recommended packages plus a tree of tabs,
 * where each tab holds named groups and each group holds a list of PackageSet entries, all mapped
 * from JSON by Gson. Every level is Parcelable: the outer writeToParcel writes the recommended
 * block and then the tab list, writeList writes each Tabs, each Tabs writes its groups, and each
 * group writes its packages. Each Parcel constructor must read its fields in the same order its
 * writeToParcel wrote them, and each nested list is read back with the class loader of its element
 * type.
 */
package th.co.fensalia.android.dtacone.model.postpaid;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.RecommendPackageResponse;

import com.google.gson.annotations.SerializedName;

public class PostpaidPackageSetCollection implements Parcelable {

    @SerializedName("recommendPackages")
    public RecommendPackageResponse recommendPackages;

    @SerializedName("tabs")
    public List<Tabs> tabs;

    /**
     * Gson uses this constructor to create an instance before it fills the fields from JSON.
     */
    public PostpaidPackageSetCollection() {
    }

    public RecommendPackageResponse getRecommendPackages() {
        return recommendPackages;
    }

    public List<Tabs> getTabs() {
        return tabs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This is written first, so the Parcel constructor reads it first. The flags are passed to
        // the nested object unchanged.
        parcel.writeParcelable(this.recommendPackages, i);
        parcel.writeList(this.tabs);
    }

    public PostpaidPackageSetCollection(Parcel in) {
        this.recommendPackages = in.readParcelable(RecommendPackageResponse.class.getClassLoader());
        this.tabs = new ArrayList<>();
        // readList appends, so the list starts empty. The loader of Tabs.class lets each element
        // be found and rebuilt through Tabs.CREATOR.
        in.readList(this.tabs, Tabs.class.getClassLoader());
    }

    public static final Creator<PostpaidPackageSetCollection> CREATOR = new Creator<PostpaidPackageSetCollection>() {
        @Override
        public PostpaidPackageSetCollection createFromParcel(Parcel in) {
            return new PostpaidPackageSetCollection(in);
        }

        @Override
        public PostpaidPackageSetCollection[] newArray(int size) {
            return new PostpaidPackageSetCollection[size];
        }
    };

    public static class Tabs implements Parcelable {
        @SerializedName("tabName")
        public String tabName;
        @SerializedName("groups")
        public List<Group> groups;

        public List<Group> getGroups() {
            return groups;
        }

        public String getTabName() {
            return tabName;
        }

        public Tabs() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.tabName);
            // writeList writes each Group with its class name, and Tabs(Parcel) reads the groups
            // back with the Group class loader.
            parcel.writeList(this.groups);
        }

        public Tabs(Parcel in) {
            this.tabName = in.readString();
            this.groups = new ArrayList<>();
            in.readList(this.groups, Group.class.getClassLoader());
        }

        public static final Creator<Tabs> CREATOR = new Creator<Tabs>() {
            @Override
            public Tabs createFromParcel(Parcel in) {
                return new Tabs(in);
            }

            @Override
            public Tabs[] newArray(int size) {
                return new Tabs[size];
            }
        };

        /**
         * Package group under one name. Like Tabs, it implements Parcelable.
         */
        public static class Group implements Parcelable {
            @SerializedName("groupName")
            public String groupName;

            @SerializedName("packages")
            public List<PackageSet> packages;

            public Group() {
            }

            public String getGroupName() {
                return groupName;
            }

            public List<PackageSet> getPackages() {
                return packages;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(this.groupName);
                // packages is also written with writeList, so each element must be a type that
                // Parcel.writeList accepts.
                parcel.writeList(this.packages);
            }

            public Group(Parcel in) {
                this.groupName = in.readString();
                this.packages = new ArrayList<>();
                // The package list is read last, after groupName, matching the order in
                // writeToParcel.
                in.readList(this.packages, PackageSet.class.getClassLoader());
            }

            public static final Creator<Group> CREATOR = new Creator<Group>() {
                @Override
                public Group createFromParcel(Parcel in) {
                    return new Group(in);
                }

                @Override
                public Group[] newArray(int size) {
                    return new Group[size];
                }
            };
        }
    }
}
