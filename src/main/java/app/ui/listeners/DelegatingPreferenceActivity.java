package app.ui.listeners;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * PreferenceActivity that sends content, menu and lifecycle calls to a lazily created delegate.
 */
public class DelegatingPreferenceActivity extends PreferenceActivity {
    public e.b.c.k_2 delegate;

    /**
     * Created on first use and reused after that, so every call shares one delegate.
     */
    public final e.b.c.k_2 getDelegate() {
        if (this.delegate == null) {
            e.e.c<WeakReference<e.b.c.k_2>> activeDelegates = e.b.c.k_2.m;
            this.delegate = new e.b.c.l_2(this, null, null, this);
        }
        return this.delegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().c(view, layoutParams);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().h();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().k();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        getDelegate().l(configuration);
    }

    /**
     * Both delegate calls run before super.onCreate, so the delegate is ready before the base
     * class sets up.
     */
    @Override
    public void onCreate(Bundle bundle) {
        getDelegate().j();
        getDelegate().m(bundle);
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        // In the teardown and resume callbacks, super runs first and the delegate follows.
        super.onDestroy();
        getDelegate().n();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        getDelegate().o(bundle);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        getDelegate().p();
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().s();
    }

    @Override
    public void onTitleChanged(CharSequence charSequence, int i) {
        super.onTitleChanged(charSequence, i);
        getDelegate().A(charSequence);
    }

    /**
     * Every setContentView overload goes only through the delegate, never through the base class.
     */
    @Override
    public void setContentView(int i) {
        getDelegate().v(i);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().w(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().x(view, layoutParams);
    }
}
