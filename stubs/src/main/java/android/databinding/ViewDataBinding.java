// Stand-in for the android.databinding runtime (com.android.databinding:library), written from the SDK's calls.
package android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the SDK's binding classes: finds the views of an inflated layout (mapBindings) and runs
 * the subclass's executeBindings whenever a rebind is requested. Rebinds run at once on the
 * calling thread; a binding contained in another (an included layout) hands its rebind to the
 * containing binding, whose executeBindings runs the included one.
 */
public abstract class ViewDataBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;

    private ViewDataBinding mContainingBinding;

    private LifecycleOwner mLifecycleOwner;

    /**
     * The component and the count of observed fields are not kept: the SDK's bindings observe no
     * fields and use no instance adapters.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Only stored here and never read; the library also observes the owner's lifecycle and holds
     * back rebinds until the owner is started.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    /**
     * Ties the root view to this binding, replacing the layout tag read by mapBindings.
     */
    protected void setRootTag(View view) {
        // The library keeps the binding under its own keyed tag on current platforms and leaves
        // the plain tag alone; here the plain tag is replaced, and that is what makes mapBindings
        // skip this view.
        view.setTag(this);
    }

    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.mContainingBinding = this;
        }
    }

    /**
     * The library posts the rebind to the next frame and merges repeated requests into one run;
     * here each request runs executeBindings straight away.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
        } else {
            executeBindings();
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other.hasPendingBindings()) {
            other.executeBindings();
        }
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Walks the view tree under root and returns its views by slot: the root (tagged
     * "layout/name_0" or "layout-land/name_0") at 0, views tagged "binding_N" at N, views whose id
     * is a key of viewsWithIds at the slot it maps to, and included layouts, found among the
     * children of a slotted view by the tag of their root, as their own bindings.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        if (tag instanceof ViewDataBinding) {
            return; // already bound by another binding
        }
        String tagText = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagText != null && tagText.startsWith("layout")) {
            index = slotOf(tagText, tagText.lastIndexOf('_') + 1);
        } else if (tagText != null && tagText.startsWith(BINDING_TAG_PREFIX)) {
            index = slotOf(tagText, BINDING_TAG_PREFIX.length());
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int slot = viewsWithIds.get(view.getId(), -1);
            if (slot >= 0 && bindings[slot] == null) {
                bindings[slot] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object childTag = child.getTag();
            String layoutName = childTag instanceof String && ((String) childTag).startsWith("layout")
                    ? layoutNameOf((String) childTag) : null;
            if (layoutName == null) {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
                continue;
            }
            // The root of another layout: bind it if it is one of this view's includes; its views
            // belong to its own binding either way.
            int include = includes == null || index < 0 ? -1 : includes.find(index, layoutName, bindings);
            if (include >= 0) {
                bindings[includes.indexes[index][include]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][include]);
            }
        }
    }

    private static int slotOf(String tag, int start) {
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * "layout-land/dialog_cashier_0" gives "dialog_cashier".
     */
    private static String layoutNameOf(String tag) {
        int slash = tag.indexOf('/');
        int underscore = tag.lastIndexOf('_');
        return slash < 0 || underscore <= slash ? null : tag.substring(slash + 1, underscore);
    }

    /**
     * The layouts included under each slotted view: for the view at slot i, the included layouts'
     * names, the slots their bindings go to and their layout ids, in matching order.
     */
    protected static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        /**
         * The first include of the named layout under the view at slot parent whose slot is still
         * empty, or -1.
         */
        int find(int parent, String layoutName, Object[] bindings) {
            if (layouts[parent] == null) {
                return -1;
            }
            for (int i = 0; i < layouts[parent].length; i++) {
                if (layouts[parent][i].equals(layoutName) && bindings[indexes[parent][i]] == null) {
                    return i;
                }
            }
            return -1;
        }
    }
}
