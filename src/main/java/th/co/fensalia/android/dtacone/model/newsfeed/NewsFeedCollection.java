/*
 * Groups three empty static nested classes inside an otherwise empty class.
 */
package th.co.fensalia.android.dtacone.model.newsfeed;

public class NewsFeedCollection {

    public static class NewsFeed {

    }

    public static class ImageNews {

    }

    public static class Posts {

    }


}
