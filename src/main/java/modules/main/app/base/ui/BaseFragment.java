/*
 * Base fragment that wires a view binding and a presenter into the Fragment lifecycle. It stores
 * the context on attach, registers itself in FragmentStack on create, asks the subclass to build
 * the binding, then calls onPrepare before the subclass's own view setup.
 */
package modules.main.app.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import modules.main.app.common.util.FragmentStack;

/**
 * The MVP base fragment. The subclass builds its binding in onCreateView(inflater, container), and
 * the binding's root becomes the fragment's view; then onPrepare() and onViewCreated(savedState,
 * view) run. While it lives, the fragment is kept in FragmentStack under toString().
 */
public abstract class BaseFragment<B extends BaseFragment.Binding, P> extends Fragment {

    public B binding;
    public P presenter;
    public Context context;

    /** A view binding: holds the views of one layout. */
    public interface Binding {
        View getRoot();
    }

    public abstract void onCreateView(LayoutInflater inflater, ViewGroup container);

    public abstract void onPrepare();

    public abstract void onViewCreated(Bundle savedState, View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentStack.getInstance().add(toString(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass overload must assign binding; if it leaves it null, binding.getRoot()
        // throws here.
        onCreateView(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onPrepare always runs before the subclass's onViewCreated, after the view exists; the
        // subclass overload takes the bundle first and the view second.
        onPrepare();
        onViewCreated(savedInstanceState, view);
    }
}
