/*
 * getInstance hooks the manager to the application's activity lifecycle, and loadSkin and
 * restoreDefaultSkin save the choice in SkinConfig before applying it to the top screen. apply
 * attaches one global layout listener to each question screen, and each layout pass runs swap.
 * swap reads the saved name, rebuilds the colour and picture tables when needed and walks the view
 * tree. swapped records each changed view's values, so an empty name can put them back. Resumed
 * screens go through apply too.
 */
package skin.manager;

import android.app.Activity;
import android.app.Application;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.talvivel.exam.ui.activity.ExamSkinBaseFragmentActivity;
import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;
import com.talrivel.talvivel.R;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import skin.manager.config.SkinConfig;

/**
 * Stand-in for the skin library the question screens were written against. A skin is a set of the
 * app's own resources: skin NAME's colour or picture for resource X is X_NAME (the night skin's,
 * X_night). loadSkin stores the skin and shows the question screens in it, the open one at once and
 * the others as they come up; each colour or picture a view shows (background, text colour) that
 * has such a resource is swapped for it, views added or bound later too. restoreDefaultSkin puts
 * back what the views showed.
 */
public final class SkinManager implements Application.ActivityLifecycleCallbacks {

    private static final SkinManager INSTANCE = new SkinManager();

    private Application application;
    /** The question screens being followed, each through a layout listener on its window. */
    private final Set<Activity> followed = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    /** Views the skin changed: {day background, skin background, day text colours, skin text colours}. */
    private final Map<View, Object[]> swapped = new WeakHashMap<>();
    /**
     * skinName and skinResources key the tables below, so loadResources rebuilds them only when
     * the skin or the Resources object changes.
     */
    private String skinName;
    private Resources skinResources;
    /**
     * Both tables are keyed by what a view shows, the day colour's value and the day picture's
     * ConstantState, not by resource id.
     */
    private final Map<Integer, Integer> skinColors = new HashMap<>();
    private final Map<Drawable.ConstantState, Integer> skinDrawables = new HashMap<>();

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        INSTANCE.register();
        return INSTANCE;
    }

    /**
     * Registers the lifecycle callbacks at most once per Application object. While
     * BaseApplication.mContext is null or not an Application, nothing is registered, and a new
     * Application object gets its own registration.
     */
    private void register() {
        if (application != BaseApplication.mContext && BaseApplication.mContext instanceof Application) {
            application = (Application) BaseApplication.mContext;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * The type is only stored; which skin shows depends on the name alone.
     */
    public void loadSkin(String name, int type) {
        SkinConfig.getInstance().save(name, type);
        // A null top screen or one that is not a question screen makes apply return at once; the
        // skin then shows when onActivityResumed reaches a question screen.
        apply(((BaseApplication) BaseApplication.mContext).getActivityManager().getTopActivity());
    }

    public void restoreDefaultSkin() {
        SkinConfig.getInstance().save("", 0);
        apply(((BaseApplication) BaseApplication.mContext).getActivityManager().getTopActivity());
    }

    /** The screens that offer the skin (their 设置 popup): the question screens. */
    private static boolean isQuestionScreen(Activity activity) {
        return activity instanceof ExamSkinBaseFragmentActivity || activity instanceof NewExamDoQuestionActivity;
    }

    private void apply(Activity activity) {
        // A null activity fails the instanceof tests as well, so it also returns here.
        if (!isQuestionScreen(activity) || activity.getWindow() == null) {
            return;
        }
        final View decor = activity.getWindow().getDecorView();
        // followed holds activities weakly, and add returns true only the first time for each
        // screen, so the layout listener is attached once. Every later layout pass reapplies the
        // skin to views added or rebound since then.
        if (followed.add(activity)) {
            decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    swap(decor);
                }
            });
        }
        swap(decor);
    }

    private void swap(View root) {
        String name = SkinConfig.getInstance().getSkinName();
        if (TextUtils.isEmpty(name)) {
            if (!swapped.isEmpty()) {
                restore(root);
            }
            return;
        }
        loadResources(root.getResources(), name);
        toSkin(root);
    }

    /** Finds the skin's resources: each colour and picture X that has an X_NAME. */
    private void loadResources(Resources resources, String name) {
        // This runs on every layout pass; the same name and the same Resources object mean the
        // tables are already current.
        if (name.equals(skinName) && resources == skinResources) {
            return;
        }
        skinName = name;
        skinResources = resources;
        skinColors.clear();
        skinDrawables.clear();
        String suffix = "_" + name;
        // Example with suffix "_night": a field bg_night makes dayResource return the id of bg,
        // and the table maps bg's colour value to bg_night's.
        for (Field field : R.color.class.getFields()) {
            Integer day = dayResource(R.color.class, field, suffix);
            if (day != null) {
                skinColors.put(resources.getColor(day), resources.getColor(id(field)));
            }
        }
        for (Field field : R.drawable.class.getFields()) {
            Integer day = dayResource(R.drawable.class, field, suffix);
            if (day != null) {
                skinDrawables.put(resources.getDrawable(day).getConstantState(), id(field));
            }
        }
    }

    private static Integer dayResource(Class<?> type, Field field, String suffix) {
        String name = field.getName();
        if (!name.endsWith(suffix)) {
            return null;
        }
        try {
            return type.getField(name.substring(0, name.length() - suffix.length())).getInt(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static int id(Field field) {
        try {
            return field.getInt(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void toSkin(View view) {
        Object[] was = swapped.get(view);
        Drawable background = view.getBackground();
        // A background identical to the skin picture set earlier is already skinned. Any other
        // background, including one the app set after skinning, is looked up again.
        if (background != null && (was == null || background != was[1])) {
            Drawable skin = null;
            if (background instanceof ColorDrawable) {
                Integer color = skinColors.get(((ColorDrawable) background).getColor());
                skin = color == null ? null : new ColorDrawable(color);
            } else {
                Integer drawable = skinDrawables.get(background.getConstantState());
                skin = drawable == null ? null : view.getResources().getDrawable(drawable);
            }
            if (skin != null) {
                // was[0] takes the background being replaced now, so restore gives back the latest
                // day picture.
                was = record(view, was);
                was[0] = background;
                was[1] = skin;
                view.setBackground(skin);
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The colour list is compared by identity with the one set here, so a view keeps its
            // skin colour across passes, and a colour the app sets later is swapped again.
            if (was == null || text.getTextColors() != was[3]) {
                // Only the colour for the current state is looked up, and its replacement is one
                // colour for all states.
                Integer color = skinColors.get(text.getCurrentTextColor());
                if (color != null) {
                    was = record(view, was);
                    was[2] = text.getTextColors();
                    was[3] = ColorStateList.valueOf(color);
                    text.setTextColor((ColorStateList) was[3]);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                toSkin(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Creates a view's four slots on its first swap. The map holds views weakly, so a record goes
     * away with its view.
     */
    private Object[] record(View view, Object[] was) {
        if (was == null) {
            was = new Object[4];
            swapped.put(view, was);
        }
        return was;
    }

    /** Puts back what the views showed, where the skin's colour or picture still shows. */
    private void restore(View view) {
        // Removing the record means a later skin pass takes the colours shown then as the new
        // originals.
        Object[] was = swapped.remove(view);
        if (was != null) {
            if (was[1] != null && view.getBackground() == was[1]) {
                view.setBackground((Drawable) was[0]);
            }
            // was[3] is set only for TextViews, so the cast holds whenever it is non-null.
            if (was[3] != null && ((TextView) view).getTextColors() == was[3]) {
                ((TextView) view).setTextColor((ColorStateList) was[2]);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                restore(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Question screens opened after loadSkin, or brought back, get the skin and their layout
        // listener here.
        apply(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
