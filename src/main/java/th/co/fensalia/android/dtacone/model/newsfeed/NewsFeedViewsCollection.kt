package th.co.fensalia.android.dtacone.model.newsfeed

class NewsFeedViewsCollection
