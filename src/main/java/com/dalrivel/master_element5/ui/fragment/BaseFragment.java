/*
 * Besides the lifecycle template, this class holds a shared permission flow. checkPermissions
 * tests mPermissions. requestPermissionWithRationale either shows the explanation snackbar or asks
 * at once. onRequestPermissionsResult, under PERMISSION_REQUEST_CODE, chooses between a short
 * toast and a snackbar that offers the settings. openApplicationSettings opens this app's system
 * details page. The presenter field is the state shared across the lifecycle methods.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.di.ActivityComponent;
import com.dalrivel.master_element5.ui.activity.BaseActivity;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpPresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;
import com.google.android.material.snackbar.Snackbar;

import butterknife.ButterKnife;

/**
 * Screen fragment of HomeActivity. The template methods run in this order:
 * onCreate: injectDependencies();
 * onCreateView: inflate getLayoutRes(), ButterKnife.bind(this, view) (the checked-in
 * X_ViewBinding, if there is one), initRes(view);
 * onViewCreated: createPresenter() (only while {@link #presenter} is null) and attachView(this),
 * initViews(), setBottomToolbar();
 * onDestroyView: detachView.
 * A screen without a presenter leaves createPresenter() returning null; presenter then stays
 * null and nothing is attached.
 */
public abstract class BaseFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment implements MvpView {

    /**
     * This code links requestPerms to onRequestPermissionsResult, where results with any other
     * code are ignored. The settings screen is started with the same code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1233;

    /**
     * Set in onViewCreated and kept when the view is recreated, because createPresenter runs only
     * while this is null.
     */
    protected P presenter;

    /**
     * What checkPermissions checks and requestPerms asks for: the camera and the media (photos in
     * chat and profile, QR scan), the microphone (video stream and call) and the phone state
     * (IMEI of the guard questionnaire). From API 33 the media permission replaces storage.
     */
    private final String[] mPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting in onCreate sets the @Inject fields before onCreateView and onViewCreated,
        // where createPresenter returns an injected presenter.
        injectDependencies();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Binding before initRes means any fields bound here are already set when initRes runs.
        ButterKnife.bind(this, view);
        initRes(view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When a view is recreated, for example on return from the back stack, the existing
        // presenter is reused, so its state survives.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            // The cast is unchecked, so the subclass must itself implement V.
            presenter.attachView((V) this);
        }
        // initViews runs after attachView, so presenter calls made from initViews already have a
        // view to report to.
        initViews();
        setBottomToolbar();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Tells the presenter whether the fragment instance is retained across configuration
            // changes.
            presenter.detachView(getRetainInstance());
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutRes();

    /**
     * Finds the views of the inflated layout; runs before initViews.
     */
    protected void initRes(View view) {

    }

    /**
     * Fills the screen; the views and the presenter are ready here.
     */
    protected abstract void initViews();

    /**
     * Sets up the screen's toolbar; the subclasses call it from initViews.
     */
    protected void initToolbar() {

    }

    /**
     * Selects or hides the tab of HomeActivity's bottom bar for this screen.
     */
    protected void setBottomToolbar() {

    }

    /**
     * Subclasses with @Inject fields call super and then getActivityComponent().inject(this).
     */
    public void injectDependencies() {

    }

    /**
     * The screen's presenter, or null for a screen without one.
     */
    public P createPresenter() {
        return null;
    }

    public P getPresenter() {
        return presenter;
    }

    public ActivityComponent getActivityComponent() {
        // The host activity must be a BaseActivity. Otherwise the cast fails, and before attach
        // getActivity() is null.
        return ((BaseActivity) getActivity()).getActivityComponent();
    }

    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * True when every permission of the screens is granted.
     */
    public boolean checkPermissions(FragmentActivity activity) {
        // Returns false at the first permission not granted.
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Explains first (showSnack) when the user has already refused one of the permissions;
     * otherwise asks at once.
     */
    public void requestPermissionWithRationale() {
        for (String permission : mPermissions) {
            // This is true only for a permission that was refused before and may still be asked
            // for. The first such permission is enough to show the snackbar, and its action then
            // calls requestPerms.
            if (shouldShowRequestPermissionRationale(permission)) {
                showSnack(getString(R.string.need_grant_permission));
                return;
            }
        }
        requestPerms();
    }

    public void requestPerms() {
        requestPermissions(mPermissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * A refusal that may still be asked again shows a short notice; a refusal for good (no
     * rationale due any more) offers the app settings through showNoStoragePermissionSnackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to other handlers.
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // Every result must be PERMISSION_GRANTED for allowed to stay true: [GRANTED, DENIED]
        // gives false. An empty result array, as from an interrupted request, leaves it true and
        // shows nothing.
        boolean allowed = true;
        for (int grantResult : grantResults) {
            allowed = allowed && (grantResult == PackageManager.PERMISSION_GRANTED);
        }
        if (!allowed) {
            for (String permission : permissions) {
                // Granted permissions return false here, so the toast appears when any refused
                // permission can still be asked for. The settings snackbar appears only when none
                // can.
                if (shouldShowRequestPermissionRationale(permission)) {
                    Toast.makeText(getActivity(), R.string.text_permissions, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            showNoStoragePermissionSnackbar();
        }
    }

    public void openApplicationSettings() {
        Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(appSettingsIntent, PERMISSION_REQUEST_CODE);
    }

    /**
     * Explains why the permissions are needed and offers to ask again. Screens may show their own
     * dialog instead.
     */
    public void showSnack(String message) {
        // Needs the fragment's view, so it is called only between onCreateView and onDestroyView.
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG)
                .setAction(R.string.permission_grant, v -> requestPerms())
                .show();
    }

    /**
     * Offers the app settings after a refusal for good. Screens may show their own dialog instead.
     */
    public void showNoStoragePermissionSnackbar() {
        Snackbar.make(getView(), R.string.text_permissions, Snackbar.LENGTH_LONG)
                .setAction(R.string.permission_settings, v -> openApplicationSettings())
                .show();
    }
}
