/*
 * Gives subclasses a fixed view lifecycle. onCreateView inflates the layout from getLayoutId, then
 * onViewCreated binds views by reflection and calls the one-argument hook, and onDestroyView
 * releases the binding. The Unbinder kept between those calls is the only shared state.
 */
package wifi.home.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutId, binds the views through the fragment's generated
 * ButterKnife binding class (TargetClass_ViewBinding) when it has one, then onViewCreated(View).
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = bind(view);
        // The hook runs after binding so subclasses can use their bound fields inside it.
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
    }

    private Unbinder bind(View view) {
        try {
            // Only the runtime class's own binding is looked up, so a subclass without one gets no
            // binding even if its parent has one.
            Class<?> bindingClass = getClass().getClassLoader().loadClass(getClass().getName() + "_ViewBinding");
            return (Unbinder) bindingClass.getConstructor(getClass(), View.class).newInstance(this, view);
        } catch (ClassNotFoundException e) {
            // A fragment with no bound views has no generated class, so it gets a no-op unbinder
            // instead of failing.
            return Unbinder.EMPTY;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to bind views for " + getClass().getName(), e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later onDestroyView without a new onViewCreated does not unbind
            // twice.
            unbinder = null;
        }
    }
}
