/*
 * Loads postpaid package data through RetailerApi and pushes it to an attached
 * PostpaidPackageView. Each load method first calls view.stop(), then subscribes an Rx chain whose
 * subscription goes into the shared CompositeSubscription, and calls view.start3() when that chain
 * terminates. Results and errors (and completion, where a handler is given) are routed to private
 * handlers that call back into the view. attachView must run before any load method, because each
 * load method dereferences view. Package tabs are flattened into one list per tab, made of group
 * names each followed by that group's packages, and the view receives them as TabPackage objects.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;

import rx.Observable;
import rx.functions.Func1;
import rx.observables.GroupedObservable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import th.co.fensalia.android.dtacone.model.p2post.recommend.interest.request.Pre2PostInterestPackageRequest;
import th.co.fensalia.android.dtacone.model.p2post.recommend.interest.request.Pre2PostUsageRequest;
import th.co.fensalia.android.dtacone.model.p2post.recommend.interest.response.Pre2PostInterestPackageResponse;
import th.co.fensalia.android.dtacone.model.p2post.recommend.interest.response.Pre2PostUsageResponse;
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetCollection;
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidRequestPackageCollection;
import th.co.fensalia.android.dtacone.model.postpaid.packages.TabPackage;
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.RecommendPackageResponse;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;

public class PostpaidPackagePresenter extends BasePresenter{

    public PostpaidPackageView view;
    public RetailerApi packageRepository;
    public ThreadService2 schedulerProvider;
    public ErrorService2 errorHandler;
    /**
     * Holds every subscription started by the load methods so that clear() can unsubscribe them
     * together; CompositeSubscription.clear() leaves the container usable for later loads.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The view stays null until attachView is called.
     */
    public PostpaidPackagePresenter(RetailerApi repo, ErrorService2 errorService, ThreadService2 threadService){
        packageRepository = repo;
        errorHandler = errorService;
        schedulerProvider = threadService;
    }

    public interface PostpaidPackageView extends MvpView, Lifecycle2 {
        void showPackageSet(RecommendPackageResponse packageSet, Pre2PostUsageResponse data);
        void showTabs(TabPackage pack);
        void showInterestPackages();
        void hideProgress();
        void showMessage(String msg);
    }

    /**
     * The cast means passing any Lifecycle2 that is not a PostpaidPackageView throws
     * ClassCastException here.
     */
    public void attachView(Lifecycle2 lifecycle) {
        this.view = (PostpaidPackageView) lifecycle;
    }

    @Override
    public void clear() {
        // Unsubscribes in-flight loads so their handlers no longer reach the view.
        this.subscriptions.clear();
    }

    public void loadPackages(Observable<PostpaidPackageSetCollection> packageObservable){
        view.stop();

        // toList waits for the whole collection before re-emitting the tabs one at a time.
        // replay().autoConnect(1) subscribes upstream only once, on the first subscriber, and
        // replays the tabs to the second. Because of this, the zip below reads packageObservable
        // once even though both tabItems and groupItems are built from it.
        Observable<PostpaidPackageSetCollection.Tabs> tabItems = packageObservable
            .subscribeOn(Schedulers.io())
            .flatMap(data -> Observable.from(data.getTabs()))
            .toList()
            .flatMap(r -> Observable.from(r))
            .replay()
            .autoConnect(1);

        // For each tab: every group's name followed by that group's packages
        Observable<List> groupItems = tabItems.flatMap(r -> {
            // Groups a tab's groups by name. For a tab with groups A(p1, p2) and B(p3), the mapped
            // list becomes [A, p1, p2, B, p3].
            return  Observable.from(r.getGroups()).groupBy(group -> {
                return group.getGroupName();
            }).toList().map(result -> {
               List mapped = new ArrayList<>();
               for(GroupedObservable res : result){
                   mapped.add(res.getKey());
                   // Blocks on each group's stream; single() expects exactly one package list per
                   // key and fails the stream otherwise.
                   mapped.addAll((Collection) res.map((Func1<PostpaidPackageSetCollection.Tabs.Group, List>) group -> {
                       return group.getPackages();
                   }).toBlocking().single());
               }

               return mapped;
            });
        });

        // zip pairs the n-th tab with the n-th flattened list, so each TabPackage carries its own
        // tab's name. doOnTerminate runs start3 before either the completion handler or the error
        // handler.
        subscriptions.add(Observable.zip(tabItems, groupItems, (pre, post) -> {
            return new TabPackage(pre.getTabName(), post);
        })
            .compose(this.schedulerProvider.applySchedulers())
            .doOnTerminate(() -> onPackagesDone())
            .subscribe(tp -> onTabLoaded(tp), e -> onPackagesError(e), () -> onPackagesFinished()));
    }

    /**
     * Call the API to retrieve package data
     *
     * @param msisdn subscriber number
     * @param isIncentive incentive flag
     * @return stream of the package collection
     */
    public Observable<PostpaidPackageSetCollection> requestPackages(String msisdn, Boolean isIncentive){
        // Normalises the number to the Thai calling-code format before it goes into the request.
        String normalizedMsisdn = PhoneNumberFormat.format(msisdn, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND);

        PostpaidRequestPackageCollection request = new PostpaidRequestPackageCollection(
            normalizedMsisdn,
            isIncentive
        );

        // call api
        Observable<PostpaidPackageSetCollection> packageRecommendRequest = packageRepository
            .getPostpaidPackages(request)
            .subscribeOn(Schedulers.io());

        // The stream is returned without being subscribed; its data reaches the view only once a
        // caller such as loadPackages subscribes to it.
        return packageRecommendRequest;
    }

    /**
     * Call the API to retrieve package data
     *
     * @param request Package data
     * @param usage Pre2Post data
     */
    public void loadUsage(PostpaidRequestPackageCollection request, Pre2PostUsageRequest usage){
        view.stop();
        // zipWith emits a Pair only after both calls have emitted, so package sets never reach the
        // view without usage data. An error from either call goes to onUsageError.
        subscriptions.add(packageRepository
            .getPostpaidPackagesWithRecommend(request)
            .zipWith(packageRepository.getPre2PostUsage(usage), Pair::new)
            .compose(this.schedulerProvider.applySchedulers())
            .doOnTerminate(() -> onUsageDone())
            .subscribe(pair -> {
                onUsageLoaded(pair);
            }, e -> {
                onUsageError(e);
            }, () -> onUsageFinished()));
    }

    /**
     * Call the API to retrieve Interest package data
     *
     * @param request Interest data
     */
    public void loadInterestPackages(Pre2PostInterestPackageRequest request) {
        view.stop();
        // No completion handler is given here; success and handled errors both end in
        // showInterestPackages.
        subscriptions.add(packageRepository
            .getPre2PostInterestPackages(request)
            .compose(this.schedulerProvider.applySchedulers())
            .doOnTerminate(() -> onInterestDone())
            .subscribe(data -> {
                onInterestLoaded(data);
            }, e -> {
                onInterestError(e);
            }));
    }

    private void onPackagesFinished(){
        view.hideProgress();
    }

    private void onPackagesDone(){
        view.start3();
    }

    private void onPackagesError(Throwable e){
        // shouldHandle returns false only for status 401. For handled errors, the view shows the
        // message that errorHandler builds.
        errorHandler.handleError(e, new ErrorService2.ErrorCallback() {
            @Override
            public void onError(Throwable throwable) {
                view.showMessage(errorHandler.getErrorMessage(throwable));
            }

            @Override
            public boolean shouldHandle(int code) {
                return code != 401;
            }
        });
    }

    private void onTabLoaded(TabPackage pack){
        view.showTabs(pack);
    }

    private void onUsageDone(){
        view.start3();
    }

    private void onUsageError(Throwable e) {
        // Uses the same 401 policy and message display as onPackagesError.
        errorHandler.handleError(e, new ErrorService2.ErrorCallback() {
            @Override
            public void onError(Throwable throwable) {
                view.showMessage(errorHandler.getErrorMessage(throwable));
            }

            @Override
            public boolean shouldHandle(int code) {
                return code != 401;
            }
        });
    }

    private void onUsageFinished(){
        view.hideProgress();
    }

    /**
     * Pair is raw, so its first and second values are cast; a pair holding other types throws
     * ClassCastException.
     */
    private void onUsageLoaded(Pair data) {
        view.showPackageSet(((PostpaidPackageSetCollection) data.getFirst()).getRecommendPackages(), (Pre2PostUsageResponse) data.getSecond());

        // Builds the same name-then-packages list as loadPackages, but goes group by group in
        // order and does not merge groups that share a name.
        for(PostpaidPackageSetCollection.Tabs r : ((PostpaidPackageSetCollection) data.getFirst()).getTabs()){
            List packages = new ArrayList<>();
            for(PostpaidPackageSetCollection.Tabs.Group g : r.getGroups()){
                packages.add(g.getGroupName());
                packages.addAll(g.getPackages());
            }
            view.showTabs(new TabPackage(
                r.getTabName(),
                packages
            ));
        }
    }

    private void onInterestDone(){
        view.start3();
    }

    private void onInterestError(Throwable e) {
        errorHandler.handleError(e, new ErrorService2.ErrorCallback() {
            @Override
            public void onError(Throwable throwable) {
                // On a handled error, the view shows the interest packages exactly as on success,
                // with no message.
                view.showInterestPackages();
            }

            @Override
            public boolean shouldHandle(int code) {
                return code != 401;
            }
        });
    }

    private void onInterestLoaded(Pre2PostInterestPackageResponse data) {
        // The response itself is not handed to the view.
        view.showInterestPackages();
    }
}
