/* Stand-in for the data binding library's DataBindingUtil: a small working replacement written from the app's calls. */
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Inflates binding layouts and creates their bindings. A layout's root carries the tag
 * "layout/NAME_0"; its binding class is the app's databinding.NameBinding (activity_main ->
 * ActivityMainBinding), created through its static bind(View, DataBindingComponent).
 */
public class DataBindingUtil {

    /** Package of the generated binding classes; every binding layout belongs to the app. */
    private static final String BINDING_PACKAGE = "com.brirevia.teacher.app.databinding.";

    private DataBindingUtil() {
    }

    /** The component handed to bindings when none is given. The app sets none, so this is null. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    /**
     * Inflates the layout (into parent if attachToParent) and returns the binding of its root.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean attached = parent != null && attachToParent;
        int before = attached ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attached) {
            view = addedChild(parent, before, layoutId);
        }
        return bindRoot(bindingComponent, view, layoutId);
    }

    /** Returns the binding of a layout root: the one it already has, or a new one. */
    public static <T extends ViewDataBinding> T bind(View root) {
        return bindRoot(getDefaultComponent(), root, 0);
    }

    /** Sets the activity's content to the layout and returns the binding of its root. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindRoot(getDefaultComponent(), addedChild(content, 0, layoutId), layoutId);
    }

    /** The single view a layout added to parent after its first skipped children. */
    private static View addedChild(ViewGroup parent, int skipped, int layoutId) {
        int added = parent.getChildCount() - skipped;
        if (added != 1) {
            throw new IllegalStateException("Layout " + layoutLabel(parent, layoutId) + " added " + added
                    + " views; a binding layout must have a single root");
        }
        return parent.getChildAt(parent.getChildCount() - 1);
    }

    /**
     * Returns the binding stored on root, or creates one through the binding class named by the
     * root's layout tag. layoutId (0 if unknown) only serves error messages.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bindRoot(DataBindingComponent component, View root, int layoutId) {
        Object existing = root.getTag(ViewDataBinding.BINDING_TAG_KEY);
        if (existing instanceof ViewDataBinding) {
            return (T) existing;
        }
        String name = layoutName(root.getTag());
        if (name == null) {
            throw new IllegalArgumentException("View is not a binding layout root (tag " + root.getTag() + ") of layout "
                    + layoutLabel(root, layoutId));
        }
        String className = BINDING_PACKAGE + bindingClassName(name);
        try {
            Class<?> type = Class.forName(className, true, DataBindingUtil.class.getClassLoader());
            Method bind = type.getMethod("bind", View.class, DataBindingComponent.class);
            return (T) bind.invoke(null, root, component);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding class " + className + " for layout " + name, e);
        }
    }

    /** NAME of a root tag "layout/NAME_0" (any folder before the slash), or null if tag is not one. */
    static String layoutName(Object tag) {
        if (!(tag instanceof String)) {
            return null;
        }
        String s = (String) tag;
        int slash = s.indexOf('/');
        int underscore = s.lastIndexOf('_');
        if (!s.startsWith("layout") || slash < 0 || underscore <= slash + 1) {
            return null;
        }
        return s.substring(slash + 1, underscore);
    }

    /** activity_main -> ActivityMainBinding. */
    private static String bindingClassName(String layoutName) {
        StringBuilder sb = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return sb.append("Binding").toString();
    }

    private static String layoutLabel(View view, int layoutId) {
        if (layoutId == 0) {
            return "(unknown)";
        }
        try {
            return view.getResources().getResourceEntryName(layoutId);
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(layoutId);
        }
    }
}
