/*
 * Shows the signed-in user's profile and a short menu, both built from the UserData passed in
 * through newInstance. onViewCreated injects dependencies, attaches the presenter and calls
 * bindUserInfo. bindUserInfo fills the adapter with menu entries and sets the four header texts,
 * and onLoadingChanged repeats that binding while the fragment is added. A menu tap reaches
 * openMenu through the adapter's listener and starts the activity that matches the entry id. The
 * logout button asks for confirmation before it clears user data and opens the login screen, and
 * onDestroyView releases the presenter, the view bindings and the logout dialog.
 */
package net.fennovik.yapwork.ui.menu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.base.MvpView;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.MenuData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.admin.RegistAdminActivity;
import net.fennovik.yapwork.ui.beacon.BeaconActivity;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.login.LoginActivity;
import net.fennovik.yapwork.ui.terms.list.TermsListActivity;

import app.attendance.DialogUtils;
import app.attendance.StringUtils;
import app.attendance.UserDataChecks;

import menu.MenuRepository;

public class MenuFragment extends BaseFragment implements MvpView {

    /**
     * MenuFragment_ViewBinding writes these package-private fields directly and nulls them in
     * unbind, so they hold views only between onCreateView and onDestroyView.
     */
    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_company)
    TextView mTvCompany;

    @BindView(R.id.tv_team)
    TextView mTvTeam;

    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private Unbinder unbinder;

    /**
     * Package-private and never assigned in this class; MenuFragmentAccessor sets both, and both
     * must be set before onViewCreated runs because it uses them at once.
     */
    MenuRepository presenter;
    MenuListAdapter adapter;

    /**
     * Keeps the latest logout confirmation so onDestroyView can dismiss it; it stays null until
     * the logout button is first pressed.
     */
    private Dialog logoutDialog;

    /**
     * A blank value hides the view with GONE instead of showing empty text; the phone row relies
     * on this, since maskMobileNo returns null for a blank number.
     */
    private void setTextOrHide(final TextView tv, final String value) {
        if (!StringUtils.isBlank(value)) {
            tv.setText(value);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    // Replaces the last four digits with a star mask
    private String maskMobileNo(final String mobileNo) {
        if (!StringUtils.isBlank(mobileNo)) {
            // This substring needs at least four characters. For a ten-character number the prefix
            // is its first six characters, the text_four_star resource stands in for the last
            // four, and the _text_two_word format joins the two.
            final String prefix = mobileNo.substring(0, mobileNo.length() - 4);
            final String suffix = getString(R.string.text_four_star);
            return getString(R.string._text_two_word, prefix, suffix);
        }
        return null;
    }

    /**
     * User data is cleared through the presenter before the login screen starts; this fragment's
     * activity is not finished here.
     */
    private void logout() {
        presenter.clearUserData();
        startActivity(LoginActivity.newIntent(getActivity()));
    }

    private void openMenu(final MenuData data) {
        // The ids match those given in bindUserInfo: 0 is admin registration, 1 is beacon
        // monitoring and 2 is the terms list. Any other id starts nothing.
        switch (data.getId()) {
            case 0:
                startActivity(RegistAdminActivity.createIntent(getActivity()));
                break;

            case 1:
                startActivity(BeaconActivity.createIntent(getActivity()));
                break;

            case 2:
                startActivity(TermsListActivity.newIntent(getActivity()));
                break;
        }
    }

    public static BaseFragment newInstance(final UserData userData) {
        final MenuFragment f = new MenuFragment();
        final Bundle b = new Bundle();
        // bindUserInfo reads the profile back under this same key, so the two keys must change
        // together.
        b.putParcelable("argument_user_data", userData);
        f.setArguments(b);
        return f;
    }

    private void bindUserInfo() {
        // Needs the arguments set by newInstance; if the fragment was created another way,
        // getArguments() returns null and this line throws.
        final UserData data = getArguments().getParcelable("argument_user_data");

        final List<MenuData> list = new ArrayList<>();
        // Entries 0 and 2 are added in every case, so the menu has two or three rows, always in id
        // order.
        list.add(new MenuData(0, R.drawable.icn_manager, getString(R.string.text_register_admin)));

        // Beacon monitoring (id 1) appears only when isApCheck passes and storeCd is not blank.
        if (UserDataChecks.isApCheck(data)) {
            if (!StringUtils.isBlank(data.getStoreCd())) { // storeCd -> 지점코드 (null이면 아무것도 안나타냄)
                list.add(new MenuData(1, R.drawable.icn_beacon, getString(R.string.text_beacon_monitoring)));
            }
        }

        list.add(new MenuData(2, R.drawable.icn_agreement, getString(R.string.text_terms_menu)));

        // setItems does not notify the RecyclerView, so the list is set before setAdapter. Each
        // call replaces the whole list, so a rebind does not duplicate rows.
        adapter.setItems(list);
        adapter.setOnItemClickListener(this::openMenu);

        mRvList.setAdapter(adapter);

        // Name parts are joined with the text_space resource, and team and company parts with
        // text_slash.
        final String name = StringUtils.joinVarargs(getString(R.string.text_space), data.getUserNm(), data.getRank());
        final String team = StringUtils.joinVarargs(getString(R.string.text_slash), data.getDept1(), data.getDept2(), data.getDept3());
        final String company = StringUtils.joinVarargs(getString(R.string.text_slash), data.getCompNm(), data.getStoreNm());

        setTextOrHide(mTvName, name);
        setTextOrHide(mTvCompany, company);
        setTextOrHide(mTvTeam, team);
        setTextOrHide(mTvPhone, maskMobileNo(data.getMobileNo()));
    }

    /**
     * The loading flag is ignored, so every call rebinds the menu and header. The rebind happens
     * only while the fragment is added, because bindUserInfo calls getString and getArguments.
     */
    public void onLoadingChanged(final boolean loading) {
        if (isAdded()) {
            bindUserInfo();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_menu, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields and button listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated, so each view lifetime attaches the presenter
        // once and detaches it once.
        presenter.detachView();
        unbinder.unbind();
        // Closes a confirmation left open when the view goes away; logoutDialog is still null here
        // if logout was never pressed.
        DialogUtils.dismiss(logoutDialog);
    }

    @OnClick({R.id.btn_logout, R.id.ibtn_close})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                // A new dialog is built on each press. Logout runs only from the callback given to
                // the dialog, so nothing is cleared until the user answers it.
                logoutDialog = DialogFactory.createTitledDialog(getActivity(),
                        getString(R.string.text_logout),
                        getString(R.string.text_logout_msg),
                        getString(R.string.action_no),
                        getString(R.string.action_yes),
                        null,
                        this::logout);
                logoutDialog.show();
                break;

            case R.id.ibtn_close:
                // Closing hands off to the host activity's back handling instead of removing the
                // fragment itself.
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection comes first because attachView and bindUserInfo use presenter and adapter,
        // which are set only from outside this class.
        getComponent().inject(this);
        presenter.attachView(this);
        bindUserInfo();
    }
}
