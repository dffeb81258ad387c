package lib.common.mvp;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import lib.core.framework.app.AppContext;
import service.CoreRequestService;

/**
 * Base of the presenters. createModel gives the data source; when it is a CoreRequestService it is
 * also reachable as requestService and cache. Subscriptions handed to addDisposable are disposed
 * when the view detaches.
 *
 * @param <M> the data source type
 * @param <V> the view type
 */
public abstract class BasePresenter<M, V extends CoreView> {

    public static final String TAG = "BasePresenter";

    public V view;

    protected M model;

    protected CoreRequestService requestService;

    protected CoreRequestService cache;

    private final Map<String, CompositeDisposable> disposables = new HashMap<>();

    public BasePresenter() {
        model = createModel();
        if (model instanceof CoreRequestService) {
            requestService = (CoreRequestService) model;
            cache = requestService;
        }
    }

    public abstract M createModel();

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Disposes every subscription added since attach and drops the view.
     */
    public void detachView() {
        synchronized (disposables) {
            for (CompositeDisposable composite : disposables.values()) {
                composite.dispose();
            }
            disposables.clear();
        }
        this.view = null;
    }

    public void addDisposable(String tag, Disposable disposable) {
        if (disposable == null) {
            return;
        }
        synchronized (disposables) {
            CompositeDisposable composite = disposables.get(tag);
            if (composite == null) {
                composite = new CompositeDisposable();
                disposables.put(tag, composite);
            }
            composite.add(disposable);
        }
    }

    /**
     * The download folder of the app with subDir appended, created when missing; ends with a
     * separator when subDir does.
     */
    public String getDownloadDir(String subDir) {
        Context context = view instanceof Context ? (Context) view : AppContext.getContext();
        File root = context.getExternalFilesDir("download");
        if (root == null) {
            root = new File(context.getFilesDir(), "download");
        }
        String base = root.getAbsolutePath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        String dir = base + (subDir == null ? "" : subDir);
        new File(dir).mkdirs();
        return dir;
    }
}
