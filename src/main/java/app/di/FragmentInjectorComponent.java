/*
 * Supplies each app fragment with its presenter or repository, adapters and helper objects. Every
 * public inject method forwards to a private bind method. That bind method builds the fragment's
 * presenter or repository through a provide method fed by the app component's data manager,
 * creates new adapters, and passes what RetrofitProvider and PreferencesProvider return for the
 * network module into the fragment through static setter classes. Instances come only from
 * ComponentBuilder, which takes a NetworkModule and an AppComponent. The two final fields are the
 * only state, and every object built here with new is made per call, never cached.
 */
package app.di;

import histdate.HistDatePresenter;

import exceptrequest.ExceptRequestRepository;

import planschedule.PlanSchedulePresenter;


import i8.AdminRequestRepository;

import team.TeamMemberRepository;

import app.module.NetworkModule;
import modules.PreferencesProvider;
import modules.RetrofitProvider;

import vacationdeduction.VacationDeductionPresenter;

import mvp.AdminRepository;

import app.vacation.VacationRequestPresenter;

import injection.ProviderUtils;

import net.fennovik.yapwork.ui.admin.RegistAdminAdapter;
import net.fennovik.yapwork.ui.admin.RegistAdminFragment;
import net.fennovik.yapwork.ui.admin.RegistAdminFragmentInjector;
import net.fennovik.yapwork.ui.beacon.BeaconAdapter;
import net.fennovik.yapwork.ui.beacon.BeaconFragment;
import net.fennovik.yapwork.ui.beacon.BeaconFragmentInjector;
import net.fennovik.yapwork.ui.check.content.CheckFragment;
import net.fennovik.yapwork.ui.check.content.CheckFragmentInjector;
import net.fennovik.yapwork.ui.check.list.CheckListAdapter;
import net.fennovik.yapwork.ui.check.list.CheckListFieldSetter;
import net.fennovik.yapwork.ui.check.list.CheckListFragment;
import net.fennovik.yapwork.ui.check.main.CheckMainAdapter;
import net.fennovik.yapwork.ui.history.HistoryAdapter;
import net.fennovik.yapwork.ui.history.HistoryFragment;
import net.fennovik.yapwork.ui.history.HistoryFragmentFields;
import net.fennovik.yapwork.ui.home.HomeFragment;
import net.fennovik.yapwork.ui.home.HomeFragmentInjector;
import net.fennovik.yapwork.ui.menu.MenuFragment;
import net.fennovik.yapwork.ui.menu.MenuFragmentAccessor;
import net.fennovik.yapwork.ui.menu.MenuListAdapter;
import net.fennovik.yapwork.ui.notice.list.NoticeListAdapter;
import net.fennovik.yapwork.ui.notice.list.NoticeListFragment;
import net.fennovik.yapwork.ui.notice.list.NoticeListFragmentAccessor;
import net.fennovik.yapwork.ui.plan.PlanFragment;
import net.fennovik.yapwork.ui.plan.member.PresenterInjector;
import net.fennovik.yapwork.ui.plan.member.TeamMemberPlanFragment;
import net.fennovik.yapwork.ui.plan.my.MyPlanAdapter;
import net.fennovik.yapwork.ui.plan.my.MyPlanFragment;
import net.fennovik.yapwork.ui.plan.my.MyPlanFragmentInjector;
import net.fennovik.yapwork.ui.plan.team.TeamPlanFragment;
import net.fennovik.yapwork.ui.plan.team.TeamPlanFragmentFields;
import net.fennovik.yapwork.ui.plan.team.TeamPlanListAdapter;
import net.fennovik.yapwork.ui.request.RequestFragment;
import net.fennovik.yapwork.ui.request.RequestFragmentInjector;
import net.fennovik.yapwork.ui.request.except.ExceptFragment;
import net.fennovik.yapwork.ui.request.except.ExceptFragmentInjector;
import net.fennovik.yapwork.ui.request.except.ExceptListAdapter;
import net.fennovik.yapwork.ui.request.except.request.ExceptRequestFragment;
import net.fennovik.yapwork.ui.request.except.request.ExceptRequestFragmentSetter;
import net.fennovik.yapwork.ui.request.plan.list.PlanListAdapter;
import net.fennovik.yapwork.ui.request.plan.list.PlanListFragment;
import net.fennovik.yapwork.ui.request.plan.list.PlanListFragmentSetter;
import net.fennovik.yapwork.ui.request.plan.request.PlanRequestFragment;
import net.fennovik.yapwork.ui.request.plan.request.PlanRequestFragmentSetters;
import net.fennovik.yapwork.ui.request.plan.request.add.PlanAddFragment;
import net.fennovik.yapwork.ui.request.plan.request.add.PlanAddFragmentSetter;
import net.fennovik.yapwork.ui.request.plan.request.manage.PlanManageAdapter;
import net.fennovik.yapwork.ui.request.plan.request.manage.PlanManageFragment;
import net.fennovik.yapwork.ui.request.plan.request.manage.PlanManageFragmentInjector;
import net.fennovik.yapwork.ui.request.vacation.deduction.VacationDeductionFragment;
import net.fennovik.yapwork.ui.request.vacation.deduction.VacationDeductionFragmentAccessor;
import net.fennovik.yapwork.ui.request.vacation.deduction.list.VacationDeductionListAdapter;
import net.fennovik.yapwork.ui.request.vacation.deduction.list.VacationDeductionListFragment;
import net.fennovik.yapwork.ui.request.vacation.deduction.list.VacationDeductionListFragmentAccessor;
import net.fennovik.yapwork.ui.request.vacation.request.VacationRequestFragment;
import net.fennovik.yapwork.ui.request.vacation.request.VacationRequestFragmentSetter;
import net.fennovik.yapwork.ui.request.vacation.request.list.VacationRequestListAdapter;
import net.fennovik.yapwork.ui.request.vacation.request.list.VacationRequestListFragment;
import net.fennovik.yapwork.ui.request.vacation.request.list.VacationRequestListFragmentInjector;
import net.fennovik.yapwork.ui.request.vacation.set.VacationSetFragment;
import net.fennovik.yapwork.ui.request.vacation.set.VacationSetFragmentAccessor;
import net.fennovik.yapwork.ui.request.vacation.set.list.VacationSetListAdapter;
import net.fennovik.yapwork.ui.request.vacation.set.list.VacationSetListFragment;
import net.fennovik.yapwork.ui.request.vacation.set.list.VacationSetListFragmentAccessor;
import net.fennovik.yapwork.ui.schedule.ShiftWorkFieldSetter;
import net.fennovik.yapwork.ui.schedule.ShiftWorkFragment;
import net.fennovik.yapwork.ui.schedule.my.MyScheduleFieldSetter;
import net.fennovik.yapwork.ui.schedule.my.MyScheduleFragment;
import net.fennovik.yapwork.ui.schedule.my.MyScheduleListAdapter;
import net.fennovik.yapwork.ui.schedule.statistics.WorkStatisticsFragment;
import net.fennovik.yapwork.ui.schedule.statistics.WorkStatisticsFragmentAccessor;
import net.fennovik.yapwork.ui.schedule.statistics.WorkStatisticsListAdapter;
import net.fennovik.yapwork.ui.schedule.team.TeamScheduleFragment;
import net.fennovik.yapwork.ui.schedule.team.TeamScheduleFragmentSetters;
import net.fennovik.yapwork.ui.schedule.team.TeamScheduleListAdapter;
import net.fennovik.yapwork.ui.supervision.AdminStatusFragment;
import net.fennovik.yapwork.ui.supervision.AdminStatusFragmentInjector;
import net.fennovik.yapwork.ui.supervision.check.Inspect.InspectAdapter;
import net.fennovik.yapwork.ui.supervision.check.Inspect.InspectFragment;
import net.fennovik.yapwork.ui.supervision.check.Inspect.InspectFragmentFieldSetter;
import net.fennovik.yapwork.ui.supervision.check.list.CheckListFragmentFieldSetter;
import net.fennovik.yapwork.ui.supervision.check.main.CheckMainFieldSetter;
import net.fennovik.yapwork.ui.supervision.check.main.CheckMainFragment;
import net.fennovik.yapwork.ui.supervision.check.main.inner.CheckInnerAdapter;
import net.fennovik.yapwork.ui.supervision.check.main.inner.CheckInnerFragment;
import net.fennovik.yapwork.ui.supervision.check.main.inner.CheckInnerFragmentSetters;
import net.fennovik.yapwork.ui.supervision.check.make.MakeCheckListAdapter;
import net.fennovik.yapwork.ui.supervision.check.make.MakeCheckListFieldInjector;
import net.fennovik.yapwork.ui.supervision.check.make.MakeCheckListFragment;
import net.fennovik.yapwork.ui.supervision.hist.AdminHistoryFragment;
import net.fennovik.yapwork.ui.supervision.hist.AdminHistoryFragmentInjector;
import net.fennovik.yapwork.ui.supervision.hist.date.HistDateAdapter;
import net.fennovik.yapwork.ui.supervision.hist.date.HistDateFieldSetter;
import net.fennovik.yapwork.ui.supervision.hist.date.HistDateFragment;
import net.fennovik.yapwork.ui.supervision.hist.period.HistPeriodAdapter;
import net.fennovik.yapwork.ui.supervision.hist.period.HistPeriodFieldSetter;
import net.fennovik.yapwork.ui.supervision.hist.period.HistPeriodFragment;
import net.fennovik.yapwork.ui.supervision.notice.SendNoticeFragment;
import net.fennovik.yapwork.ui.supervision.notice.SendNoticeFragmentInjector;
import net.fennovik.yapwork.ui.supervision.plan.WorkPlanFragment;
import net.fennovik.yapwork.ui.supervision.plan.WorkPlanFragmentInjector;
import net.fennovik.yapwork.ui.supervision.plan.detail.PlanDetailAdapter;
import net.fennovik.yapwork.ui.supervision.plan.detail.PlanDetailFragment;
import net.fennovik.yapwork.ui.supervision.plan.detail.PlanDetailFragmentAccessor;
import net.fennovik.yapwork.ui.supervision.plan.make.MakePlanFragment;
import net.fennovik.yapwork.ui.supervision.plan.make.MakePlanFragmentSetters;
import net.fennovik.yapwork.ui.supervision.plan.manage.TeamPlanManageFieldAccessor;
import net.fennovik.yapwork.ui.supervision.plan.manage.TeamPlanManageFragment;
import net.fennovik.yapwork.ui.supervision.request.AdminReqListAdapter;
import net.fennovik.yapwork.ui.supervision.request.AdminReqListFieldAccessor;
import net.fennovik.yapwork.ui.supervision.request.AdminReqListFragment;
import net.fennovik.yapwork.ui.supervision.team.MyTeamMemberAdapter;
import net.fennovik.yapwork.ui.supervision.team.MyTeamMemberFragment;
import net.fennovik.yapwork.ui.supervision.team.MyTeamMemberFragmentSetters;
import net.fennovik.yapwork.ui.supervision.team.RequestMemberAdapter;
import net.fennovik.yapwork.ui.terms.TermsAdapter;
import net.fennovik.yapwork.ui.terms.TermsFragment;
import net.fennovik.yapwork.ui.terms.TermsFragmentAccessor;
import net.fennovik.yapwork.ui.terms.list.TermsListAdapter;
import net.fennovik.yapwork.ui.terms.list.TermsListFragment;
import net.fennovik.yapwork.ui.terms.list.TermsListFragmentAccessor;
import net.fennovik.yapwork.ui.web.WebFragment;
import net.fennovik.yapwork.ui.web.WebFragmentProgressSetter;

import app.attendance.AutoWorkScheduler;
import app.attendance.ServiceManager;

import vacationsetlist.VacationSetListRepository;

import presenter.MakeCheckRepository;

import app.workplan.WorkPlanPresenter;
import app.request.RequestPresenter;
import code.CodePresenter;
import workplan.WorkPlanRepository;
import app.statistics.StatisticsPresenter;
import admin.AdminPresenter;
import beacon.BeaconPresenter;
import checkinner.CheckInnerRepository;
import checklist.CheckListRepository;
import checklist.CheckListPresenter;
import checkmain.SupervisionCheckMainRepository;
import checkmain.CheckMainPresenter;
import check.CheckContentRepository;
import mvp.ExceptRepository;
import app.base2.BasePresenter;
import histperiod.HistPeriodRepository;
import app.commute.CommutePresenter;
import app.attendance2.AttendancePresenter;
import menu.MenuRepository;
import presenter.MyPlanRepository;
import myschedule.MyScheduleRepository;
import notice.NoticeListRepository;
import app.plantime.PlanTimeAddPresenter;
import planlist.PlanListRepository;
import plan.PlanManagePresenter;
import sendnotice.SendNoticeRepository;

/** Injects presenters, adapters and module-provided helpers into the app's fragments. */
public final class FragmentInjectorComponent implements FragmentInjector {
  /**
   * Source of the data manager, application context and geofence manager handed to fragments. It
   * is read on every bind, so each fragment gets whatever the app component returns at that
   * moment.
   */
  private final AppComponent appComponent;

  /**
   * Never read directly. It is only the argument to RetrofitProvider.provide and
   * PreferencesProvider.provide inside the bind methods.
   */
  private final NetworkModule module;

  /**
   * Private, so ComponentBuilder.build is the only way to get an instance, after it has checked
   * both arguments.
   */
  private FragmentInjectorComponent(NetworkModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  /**
   * Builds a WorkPlanPresenter, not a repository, and a new one on each call. The only caller is
   * bindTeamPlanManageFragment, so changing the type here means changing
   * TeamPlanManageFieldAccessor.injectPresenter as well.
   */
  private WorkPlanPresenter provideSupervisionPlanRepository() {
    return new WorkPlanPresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Fully qualified because the type comes from the teamplan package and is not imported. The only
   * caller is bindTeamPlanFragment.
   */
  private teamplan.TeamPlanRepository provideTeamPlanRepository() {
    return new teamplan.TeamPlanRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindTeamScheduleFragment. Each call wraps the current data manager in a new
   * instance, so two TeamScheduleFragments never share one.
   */
  private presentation.TeamScheduleRepository provideTeamScheduleRepository() {
    return new presentation.TeamScheduleRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindTermsListFragment, which pairs it with a new TermsListAdapter.
   */
  private termslist.TermsListRepository provideTermsListRepository() {
    return new termslist.TermsListRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindTermsFragment. The terms and termslist packages each provide a repository,
   * and the two must not be swapped between the two terms fragments.
   */
  private terms.TermsRepository provideTermsRepository() {
    return new terms.TermsRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Returns a VacationDeductionPresenter for bindVacationDeductionFragment. The list screen
   * instead gets a vacationdeductionlist repository from the next method.
   */
  private VacationDeductionPresenter provideVacationDeductionRepository() {
    return new VacationDeductionPresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindVacationDeductionListFragment.
   */
  private vacationdeductionlist.VacationDeductionListRepository provideVacationDeductionListRepository() {
    return new vacationdeductionlist.VacationDeductionListRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Builds a RequestPresenter, used only by bindVacationRequestListFragment. Its name and the type
   * it returns differ, so follow the type when changing the fragment's setter.
   */
  private RequestPresenter provideVacationRequestListRepository() {
    return new RequestPresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindVacationRequestFragment.
   */
  private VacationRequestPresenter provideVacationRequestRepository() {
    return new VacationRequestPresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindVacationSetListFragment.
   */
  private VacationSetListRepository provideVacationSetListRepository() {
    return new VacationSetListRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Builds a CodePresenter, used only by bindVacationSetFragment through
   * VacationSetFragmentAccessor.injectPresenter.
   */
  private CodePresenter provideVacationSetRepository() {
    return new CodePresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindWorkPlanFragment. provideSupervisionPlanRepository above builds a different
   * type for a different fragment.
   */
  private WorkPlanRepository provideWorkPlanRepository() {
    return new WorkPlanRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Builds a StatisticsPresenter, used only by bindWorkStatisticsFragment.
   */
  private StatisticsPresenter provideWorkStatisticsRepository() {
    return new StatisticsPresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Unlike most providers, ServiceManager needs both the application context and the data manager,
   * in that argument order. The only caller is bindHomeFragment.
   */
  private ServiceManager provideHomeSummaryRepository() {
    return new ServiceManager(ProviderUtils.checkNotNullFromComponent(appComponent.applicationContext()), ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Builds an AdminPresenter, used only by bindAdminHistoryFragment.
   */
  private AdminPresenter provideAdminHistoryRepository() {
    return new AdminPresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindAdminReqListFragment.
   */
  private AdminRequestRepository provideAdminRequestRepository() {
    return new AdminRequestRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Builds a BeaconPresenter, used only by bindBeaconFragment.
   */
  private BeaconPresenter provideBeaconRepository() {
    return new BeaconPresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * The only public way to obtain a FragmentInjector from this class. Callers configure the
   * returned builder and then call build.
   */
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Only caller is bindCheckInnerFragment.
   */
  private CheckInnerRepository provideCheckInnerRepository() {
    return new CheckInnerRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Feeds the check.list CheckListFragment through bindCheckListFragment. The supervision variant
   * of that fragment gets a CheckListPresenter from the next method instead.
   */
  private CheckListRepository provideCheckListRepository() {
    return new CheckListRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Builds a CheckListPresenter, used only by bindSupervisionCheckListFragment.
   */
  private CheckListPresenter provideSupervisionCheckListRepository() {
    return new CheckListPresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindSupervisionCheckMainFragment. The non-supervision CheckMainFragment gets a
   * CheckMainPresenter from the next method.
   */
  private SupervisionCheckMainRepository provideSupervisionCheckMainRepository() {
    return new SupervisionCheckMainRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Builds a CheckMainPresenter, used only by bindCheckMainFragment for the check.main fragment.
   */
  private CheckMainPresenter provideCheckMainRepository() {
    return new CheckMainPresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindCheckFragment.
   */
  private CheckContentRepository provideCheckContentRepository() {
    return new CheckContentRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindExceptFragment.
   */
  private ExceptRepository provideExceptRepository() {
    return new ExceptRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindExceptRequestFragment.
   */
  private ExceptRequestRepository provideExceptRequestRepository() {
    return new ExceptRequestRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Builds a HistDatePresenter, used only by bindHistDateFragment.
   */
  private HistDatePresenter provideHistDateRepository() {
    return new HistDatePresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Builds a BasePresenter, used only by bindInspectFragment.
   */
  private BasePresenter provideInspectRepository() {
    return new BasePresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindHistPeriodFragment.
   */
  private HistPeriodRepository provideHistPeriodRepository() {
    return new HistPeriodRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindMakeCheckListFragment.
   */
  private MakeCheckRepository provideMakeCheckRepository() {
    return new MakeCheckRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Builds a CommutePresenter, used only by bindHistoryFragment.
   */
  private CommutePresenter provideHistoryRepository() {
    return new CommutePresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Returns mvp.PlanManagePresenter, which is a different type from the imported
   * plan.PlanManagePresenter used by providePlanManageRepository. The only caller is
   * bindMakePlanFragment.
   */
  private mvp.PlanManagePresenter provideMakePlanRepository() {
    return new mvp.PlanManagePresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Builds an AttendancePresenter. bindHomeFragment injects it as HomeFragment's presenter.
   */
  private AttendancePresenter provideHomeStatusRepository() {
    return new AttendancePresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindMenuFragment.
   */
  private MenuRepository provideMenuRepository() {
    return new MenuRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindMyPlanFragment.
   */
  private MyPlanRepository provideMyPlanRepository() {
    return new MyPlanRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindMyScheduleFragment.
   */
  private MyScheduleRepository provideMyScheduleRepository() {
    return new MyScheduleRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindMyTeamMemberFragment, whose single presenter serves both of its adapters.
   */
  private TeamMemberRepository provideTeamMemberRepository() {
    return new TeamMemberRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindNoticeListFragment.
   */
  private NoticeListRepository provideNoticeListRepository() {
    return new NoticeListRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Builds a PlanTimeAddPresenter, used only by bindPlanAddFragment.
   */
  private PlanTimeAddPresenter providePlanAddRepository() {
    return new PlanTimeAddPresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindPlanListFragment.
   */
  private PlanListRepository providePlanListRepository() {
    return new PlanListRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Returns the imported plan.PlanManagePresenter for bindPlanManageFragment, not the mvp one
   * built by provideMakePlanRepository.
   */
  private PlanManagePresenter providePlanManageRepository() {
    return new PlanManagePresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Builds a PlanSchedulePresenter, used only by bindPlanRequestFragment.
   */
  private PlanSchedulePresenter providePlanRequestRepository() {
    return new PlanSchedulePresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindRegistAdminFragment.
   */
  private AdminRepository provideAdminRepository() {
    return new AdminRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Only caller is bindSendNoticeFragment.
   */
  private SendNoticeRepository provideSendNoticeRepository() {
    return new SendNoticeRepository(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * The only provider that takes the application context and not the data manager. It builds the
   * AutoWorkScheduler that bindHomeFragment injects.
   */
  private AutoWorkScheduler provideHomeApiRepository() {
    return new AutoWorkScheduler(ProviderUtils.checkNotNullFromComponent(appComponent.applicationContext()));
  }

  /**
   * Builds a worker.WorkerListPresenter, used only by bindTeamMemberPlanFragment through
   * PresenterInjector.
   */
  private worker.WorkerListPresenter provideTeamMemberPlanRepository() {
    return new worker.WorkerListPresenter(ProviderUtils.checkNotNullFromComponent(appComponent.dataManager()));
  }

  /**
   * Each inject method here implements FragmentInjector by forwarding to the matching bind method
   * and dropping the instance it returns. All setup lives in the bind methods.
   */
  @Override
  public void injectTermsListFragment(TermsListFragment injectee) {
    bindTermsListFragment(injectee);
  }

  @Override
  public void injectExceptRequestFragment(ExceptRequestFragment injectee) {
    bindExceptRequestFragment(injectee);
  }

  @Override
  public void injectExceptFragment(ExceptFragment injectee) {
    bindExceptFragment(injectee);
  }

  @Override
  public void injectInspectFragment(InspectFragment injectee) {
    bindInspectFragment(injectee);
  }

  @Override
  public void injectRequestFragment(RequestFragment injectee) {
    bindRequestFragment(injectee);
  }

  @Override
  public void injectPlanRequestFragment(PlanRequestFragment injectee) {
    bindPlanRequestFragment(injectee);
  }

  @Override
  public void injectVacationDeductionListFragment(VacationDeductionListFragment injectee) {
    bindVacationDeductionListFragment(injectee);
  }

  @Override
  public void injectVacationRequestFragment(VacationRequestFragment injectee) {
    bindVacationRequestFragment(injectee);
  }

  @Override
  public void injectVacationSetListFragment(VacationSetListFragment injectee) {
    bindVacationSetListFragment(injectee);
  }

  @Override
  public void injectVacationDeductionFragment(VacationDeductionFragment injectee) {
    bindVacationDeductionFragment(injectee);
  }

  @Override
  public void injectVacationRequestListFragment(VacationRequestListFragment injectee) {
    bindVacationRequestListFragment(injectee);
  }

  @Override
  public void injectVacationSetFragment(VacationSetFragment injectee) {
    bindVacationSetFragment(injectee);
  }

  @Override
  public void injectWorkPlanFragment(WorkPlanFragment injectee) {
    bindWorkPlanFragment(injectee);
  }

  @Override
  public void injectWorkStatisticsFragment(WorkStatisticsFragment injectee) {
    bindWorkStatisticsFragment(injectee);
  }

  @Override
  public void injectAdminStatusFragment(AdminStatusFragment injectee) {
    bindAdminStatusFragment(injectee);
  }

  @Override
  public void injectAdminHistoryFragment(AdminHistoryFragment injectee) {
    bindAdminHistoryFragment(injectee);
  }

  @Override
  public void injectAdminReqListFragment(AdminReqListFragment injectee) {
    bindAdminReqListFragment(injectee);
  }

  @Override
  public void injectBeaconFragment(BeaconFragment injectee) {
    bindBeaconFragment(injectee);
  }

  @Override
  public void injectCheckFragment(CheckFragment injectee) {
    bindCheckFragment(injectee);
  }

  @Override
  public void injectCheckInnerFragment(CheckInnerFragment injectee) {
    bindCheckInnerFragment(injectee);
  }

  @Override
  public void injectCheckListFragment(CheckListFragment injectee) {
    bindCheckListFragment(injectee);
  }

  /**
   * Two different CheckListFragment classes exist. This one takes the supervision.check.list type,
   * and the overload above takes the check.list type, so each goes to a different bind method and
   * presenter.
   */
  @Override
  public void injectSupervisionCheckListFragment(
      net.fennovik.yapwork.ui.supervision.check.list.CheckListFragment injectee) {
    bindSupervisionCheckListFragment(injectee);
  }

  @Override
  public void injectSupervisionCheckMainFragment(CheckMainFragment injectee) {
    bindSupervisionCheckMainFragment(injectee);
  }

  @Override
  public void injectHistDateFragment(HistDateFragment injectee) {
    bindHistDateFragment(injectee);
  }

  @Override
  public void injectHistPeriodFragment(HistPeriodFragment injectee) {
    bindHistPeriodFragment(injectee);
  }

  /**
   * Takes the check.main CheckMainFragment, written fully qualified because the supervision
   * CheckMainFragment holds the imported name.
   */
  @Override
  public void injectCheckMainFragment(net.fennovik.yapwork.ui.check.main.CheckMainFragment injectee) {
    bindCheckMainFragment(injectee);
  }

  @Override
  public void injectHistoryFragment(HistoryFragment injectee) {
    bindHistoryFragment(injectee);
  }

  @Override
  public void injectMakeCheckListFragment(MakeCheckListFragment injectee) {
    bindMakeCheckListFragment(injectee);
  }

  @Override
  public void injectRegistAdminFragment(RegistAdminFragment injectee) {
    bindRegistAdminFragment(injectee);
  }

  @Override
  public void injectMakePlanFragment(MakePlanFragment injectee) {
    bindMakePlanFragment(injectee);
  }

  @Override
  public void injectHomeFragment(HomeFragment injectee) {
    bindHomeFragment(injectee);
  }

  @Override
  public void injectMenuFragment(MenuFragment injectee) {
    bindMenuFragment(injectee);
  }

  @Override
  public void injectMyPlanFragment(MyPlanFragment injectee) {
    bindMyPlanFragment(injectee);
  }

  @Override
  public void injectMyScheduleFragment(MyScheduleFragment injectee) {
    bindMyScheduleFragment(injectee);
  }

  @Override
  public void injectMyTeamMemberFragment(MyTeamMemberFragment injectee) {
    bindMyTeamMemberFragment(injectee);
  }

  @Override
  public void injectTeamMemberPlanFragment(TeamMemberPlanFragment injectee) {
    bindTeamMemberPlanFragment(injectee);
  }

  @Override
  public void injectNoticeListFragment(NoticeListFragment injectee) {
    bindNoticeListFragment(injectee);
  }

  @Override
  public void injectPlanAddFragment(PlanAddFragment injectee) {
    bindPlanAddFragment(injectee);
  }

  @Override
  public void injectShiftWorkFragment(ShiftWorkFragment injectee) {
    bindShiftWorkFragment(injectee);
  }

  @Override
  public void injectTeamScheduleFragment(TeamScheduleFragment injectee) {
    bindTeamScheduleFragment(injectee);
  }

  @Override
  public void injectPlanFragment(PlanFragment injectee) {
  }

  @Override
  public void injectPlanListFragment(PlanListFragment injectee) {
    bindPlanListFragment(injectee);
  }

  @Override
  public void injectPlanManageFragment(PlanManageFragment injectee) {
    bindPlanManageFragment(injectee);
  }

  @Override
  public void injectSendNoticeFragment(SendNoticeFragment injectee) {
    bindSendNoticeFragment(injectee);
  }

  @Override
  public void injectTeamPlanFragment(TeamPlanFragment injectee) {
    bindTeamPlanFragment(injectee);
  }

  @Override
  public void injectTeamPlanManageFragment(TeamPlanManageFragment injectee) {
    bindTeamPlanManageFragment(injectee);
  }

  @Override
  public void injectTermsFragment(TermsFragment injectee) {
    bindTermsFragment(injectee);
  }

  @Override
  public void injectWebFragment(WebFragment injectee) {
    bindWebFragment(injectee);
  }

  @Override
  public void injectPlanDetailFragment(PlanDetailFragment injectee) {
    bindPlanDetailFragment(injectee);
  }

  /**
   * Like most list screens, this fills the presenter, progress-dialog and adapter slots. The
   * progress-dialog slot receives whatever RetrofitProvider.provide returns for the module.
   */
  private HistDateFragment bindHistDateFragment(HistDateFragment instance) {
    HistDateFieldSetter.setPresenter(instance, provideHistDateRepository());
    HistDateFieldSetter.setProgressDialog(instance, RetrofitProvider.provide(module));
    HistDateFieldSetter.setAdapter(instance, new HistDateAdapter());
    return instance;
  }

  /**
   * Differs from bindHistDateFragment only in also giving the fragment a toast helper, taken from
   * PreferencesProvider.provide(module).
   */
  private HistPeriodFragment bindHistPeriodFragment(HistPeriodFragment instance) {
    HistPeriodFieldSetter.setPresenter(instance, provideHistPeriodRepository());
    HistPeriodFieldSetter.setProgressDialog(instance, RetrofitProvider.provide(module));
    HistPeriodFieldSetter.setToastHelper(instance, PreferencesProvider.provide(module));
    HistPeriodFieldSetter.setAdapter(instance, new HistPeriodAdapter());
    return instance;
  }

  /**
   * Sets presenter, progress dialog and a new TermsListAdapter. Each bind makes its own adapter,
   * so adapters are never shared between fragment instances.
   */
  private TermsListFragment bindTermsListFragment(TermsListFragment instance) {
    TermsListFragmentAccessor.setPresenter(instance, provideTermsListRepository());
    TermsListFragmentAccessor.setProgressDialog(instance, RetrofitProvider.provide(module));
    TermsListFragmentAccessor.setAdapter(instance, new TermsListAdapter());
    return instance;
  }

  /**
   * Sets the same three kinds of value as the other list screens, but in the order presenter,
   * adapter, progress dialog. The values are built independently here, so that order carries no
   * data between them.
   */
  private VacationRequestListFragment bindVacationRequestListFragment(
      VacationRequestListFragment instance) {
    VacationRequestListFragmentInjector.setPresenter(instance, provideVacationRequestListRepository());
    VacationRequestListFragmentInjector.setAdapter(instance, new VacationRequestListAdapter());
    VacationRequestListFragmentInjector.setProgressDialog(instance, RetrofitProvider.provide(module));
    return instance;
  }

  /**
   * No adapter. The presenter, progress dialog and message helper are all that this fragment
   * receives.
   */
  private VacationDeductionFragment bindVacationDeductionFragment(
      VacationDeductionFragment instance) {
    VacationDeductionFragmentAccessor.setPresenter(instance, provideVacationDeductionRepository());
    VacationDeductionFragmentAccessor.setProgressDialog(instance, RetrofitProvider.provide(module));
    VacationDeductionFragmentAccessor.setMessageHelper(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * The list counterpart of bindVacationDeductionFragment. It swaps the message helper for a new
   * VacationDeductionListAdapter.
   */
  private VacationDeductionListFragment bindVacationDeductionListFragment(
      VacationDeductionListFragment instance) {
    VacationDeductionListFragmentAccessor.setPresenter(instance, provideVacationDeductionListRepository());
    VacationDeductionListFragmentAccessor.setAdapter(instance, new VacationDeductionListAdapter());
    VacationDeductionListFragmentAccessor.setProgressDialog(instance, RetrofitProvider.provide(module));
    return instance;
  }

  /**
   * Gets a presenter and a toaster but no progress dialog or adapter. Its setters are
   * inject-prefixed methods on WorkPlanFragmentInjector.
   */
  private WorkPlanFragment bindWorkPlanFragment(WorkPlanFragment instance) {
    WorkPlanFragmentInjector.injectPresenter(instance, provideWorkPlanRepository());
    WorkPlanFragmentInjector.injectToaster(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * One of the few list screens that gets all four: presenter, progress dialog, adapter and toast
   * helper.
   */
  private InspectFragment bindInspectFragment(InspectFragment instance) {
    InspectFragmentFieldSetter.setPresenter(instance, provideInspectRepository());
    InspectFragmentFieldSetter.setProgressDialog(instance, RetrofitProvider.provide(module));
    InspectFragmentFieldSetter.setAdapter(instance, new InspectAdapter());
    InspectFragmentFieldSetter.setToastHelper(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * The adapter goes through setListAdapter, not setAdapter. A new setter for this fragment must
   * use the accessor's own method names.
   */
  private WorkStatisticsFragment bindWorkStatisticsFragment(WorkStatisticsFragment instance) {
    WorkStatisticsFragmentAccessor.setPresenter(instance, provideWorkStatisticsRepository());
    WorkStatisticsFragmentAccessor.setListAdapter(instance, new WorkStatisticsListAdapter());
    WorkStatisticsFragmentAccessor.setProgressDialog(instance, RetrofitProvider.provide(module));
    return instance;
  }

  /**
   * Receives only the PreferencesProvider result, through setToastHelper; no presenter or adapter is
   * injected.
   */
  private AdminStatusFragment bindAdminStatusFragment(AdminStatusFragment instance) {
    AdminStatusFragmentInjector.setToastHelper(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * Presenter, adapter and progress dialog, with no message helper, unlike the single-item
   * VacationSetFragment below.
   */
  private VacationSetListFragment bindVacationSetListFragment(VacationSetListFragment instance) {
    VacationSetListFragmentAccessor.setPresenter(instance, provideVacationSetListRepository());
    VacationSetListFragmentAccessor.setAdapter(instance, new VacationSetListAdapter());
    VacationSetListFragmentAccessor.setProgressDialog(instance, RetrofitProvider.provide(module));
    return instance;
  }

  /**
   * Gets presenter, progress dialog and message helper. The presenter comes from
   * provideVacationRequestRepository, not the list provider that builds a RequestPresenter.
   */
  private VacationRequestFragment bindVacationRequestFragment(VacationRequestFragment instance) {
    VacationRequestFragmentSetter.injectPresenter(instance, provideVacationRequestRepository());
    VacationRequestFragmentSetter.injectProgressDialog(instance, RetrofitProvider.provide(module));
    VacationRequestFragmentSetter.injectMessageHelper(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * The PreferencesProvider result is injected here through injectToast. The same value goes to
   * other fragments under names such as message helper, toaster or messenger.
   */
  private VacationSetFragment bindVacationSetFragment(VacationSetFragment instance) {
    VacationSetFragmentAccessor.injectPresenter(instance, provideVacationSetRepository());
    VacationSetFragmentAccessor.injectProgressDialog(instance, RetrofitProvider.provide(module));
    VacationSetFragmentAccessor.injectToast(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * Presenter and toast helper only. It shows no progress dialog of its own.
   */
  private AdminHistoryFragment bindAdminHistoryFragment(AdminHistoryFragment instance) {
    AdminHistoryFragmentInjector.injectPresenter(instance, provideAdminHistoryRepository());
    AdminHistoryFragmentInjector.injectToastHelper(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * Gets all four values through AdminReqListFieldAccessor. The presenter is the
   * AdminRequestRepository from provideAdminRequestRepository.
   */
  private AdminReqListFragment bindAdminReqListFragment(AdminReqListFragment instance) {
    AdminReqListFieldAccessor.injectPresenter(instance, provideAdminRequestRepository());
    AdminReqListFieldAccessor.injectProgressDialog(instance, RetrofitProvider.provide(module));
    AdminReqListFieldAccessor.injectAdapter(instance, new AdminReqListAdapter());
    AdminReqListFieldAccessor.injectToaster(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * Sets the adapter before the presenter. Because each value is created independently, reordering
   * these calls changes no value passed in.
   */
  private BeaconFragment bindBeaconFragment(BeaconFragment instance) {
    BeaconFragmentInjector.setAdapter(instance, new BeaconAdapter());
    BeaconFragmentInjector.setPresenter(instance, provideBeaconRepository());
    BeaconFragmentInjector.setProgressDialog(instance, RetrofitProvider.provide(module));
    BeaconFragmentInjector.setToastHelper(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * No adapter or helper. The fragment gets only the CheckContentRepository and a progress dialog.
   */
  private CheckFragment bindCheckFragment(CheckFragment instance) {
    CheckFragmentInjector.setPresenter(instance, provideCheckContentRepository());
    CheckFragmentInjector.setProgressDialog(instance, RetrofitProvider.provide(module));
    return instance;
  }

  /**
   * Only an adapter and a presenter, with no progress dialog or helper.
   */
  private CheckInnerFragment bindCheckInnerFragment(CheckInnerFragment instance) {
    CheckInnerFragmentSetters.setAdapter(instance, new CheckInnerAdapter());
    CheckInnerFragmentSetters.setPresenter(instance, provideCheckInnerRepository());
    return instance;
  }

  /**
   * For the check.list fragment, the PreferencesProvider result goes in through setMessenger.
   */
  private CheckListFragment bindCheckListFragment(CheckListFragment instance) {
    CheckListFieldSetter.setPresenter(instance, provideCheckListRepository());
    CheckListFieldSetter.setAdapter(instance, new CheckListAdapter());
    CheckListFieldSetter.setProgressDialog(instance, RetrofitProvider.provide(module));
    CheckListFieldSetter.setMessenger(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * Both the fragment and its adapter are the supervision.check.list types, written fully
   * qualified because the check.list names are imported.
   */
  private net.fennovik.yapwork.ui.supervision.check.list.CheckListFragment bindSupervisionCheckListFragment(
      net.fennovik.yapwork.ui.supervision.check.list.CheckListFragment instance) {
    CheckListFragmentFieldSetter.setAdapter(instance, new net.fennovik.yapwork.ui.supervision.check.list.CheckListAdapter());
    CheckListFragmentFieldSetter.setPresenter(instance, provideSupervisionCheckListRepository());
    return instance;
  }

  /**
   * Presenter and progress dialog only. It uses the imported supervision CheckMainFieldSetter, not
   * the check.main setter class used in the next method.
   */
  private CheckMainFragment bindSupervisionCheckMainFragment(CheckMainFragment instance) {
    CheckMainFieldSetter.setPresenter(instance, provideSupervisionCheckMainRepository());
    CheckMainFieldSetter.setProgressDialog(instance, RetrofitProvider.provide(module));
    return instance;
  }

  /**
   * Uses check.main.CheckMainFieldSetter, fully qualified to avoid the supervision class with the
   * same simple name. It also adds a new CheckMainAdapter, which the supervision variant lacks.
   */
  private net.fennovik.yapwork.ui.check.main.CheckMainFragment bindCheckMainFragment(
      net.fennovik.yapwork.ui.check.main.CheckMainFragment instance) {
    net.fennovik.yapwork.ui.check.main.CheckMainFieldSetter.setAdapter(instance, new CheckMainAdapter());
    net.fennovik.yapwork.ui.check.main.CheckMainFieldSetter.setProgressDialog(instance, RetrofitProvider.provide(module));
    net.fennovik.yapwork.ui.check.main.CheckMainFieldSetter.setPresenter(instance, provideCheckMainRepository());
    return instance;
  }

  /**
   * Gets a CommutePresenter from provideHistoryRepository, plus an adapter, progress dialog and
   * toast wrapper.
   */
  private HistoryFragment bindHistoryFragment(HistoryFragment instance) {
    HistoryFragmentFields.injectPresenter(instance, provideHistoryRepository());
    HistoryFragmentFields.injectAdapter(instance, new HistoryAdapter());
    HistoryFragmentFields.injectProgressDialog(instance, RetrofitProvider.provide(module));
    HistoryFragmentFields.injectToastWrapper(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * The helper slot is named messenger here. The adapter is the last value set.
   */
  private MakeCheckListFragment bindMakeCheckListFragment(MakeCheckListFragment instance) {
    MakeCheckListFieldInjector.injectPresenter(instance, provideMakeCheckRepository());
    MakeCheckListFieldInjector.injectProgressDialog(instance, RetrofitProvider.provide(module));
    MakeCheckListFieldInjector.injectMessenger(instance, PreferencesProvider.provide(module));
    MakeCheckListFieldInjector.injectAdapter(instance, new MakeCheckListAdapter());
    return instance;
  }

  /**
   * The presenter is the AdminRepository from provideAdminRepository, not the AdminPresenter used
   * for admin history.
   */
  private RegistAdminFragment bindRegistAdminFragment(RegistAdminFragment instance) {
    RegistAdminFragmentInjector.injectPresenter(instance, provideAdminRepository());
    RegistAdminFragmentInjector.injectAdapter(instance, new RegistAdminAdapter());
    RegistAdminFragmentInjector.injectProgressDialog(instance, RetrofitProvider.provide(module));
    RegistAdminFragmentInjector.injectToaster(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * The adapter is a PlanDetailAdapter, the same class given to PlanRequestFragment and
   * PlanDetailFragment. Each of those fragments still gets its own new instance.
   */
  private MakePlanFragment bindMakePlanFragment(MakePlanFragment instance) {
    MakePlanFragmentSetters.setPlanPresenter(instance, provideMakePlanRepository());
    MakePlanFragmentSetters.setProgressDialog(instance, RetrofitProvider.provide(module));
    MakePlanFragmentSetters.setMessenger(instance, PreferencesProvider.provide(module));
    MakePlanFragmentSetters.setAdapter(instance, new PlanDetailAdapter());
    return instance;
  }

  /**
   * Receives the most dependencies of any fragment here: an AttendancePresenter, an
   * AutoWorkScheduler built from the context, a ServiceManager built from context and data
   * manager, the geofence manager, a toast wrapper and a progress dialog.
   */
  private HomeFragment bindHomeFragment(HomeFragment instance) {
    HomeFragmentInjector.injectPresenter(instance, provideHomeStatusRepository());
    HomeFragmentInjector.injectAutoWorkScheduler(instance, provideHomeApiRepository());
    HomeFragmentInjector.injectServiceManager(instance, provideHomeSummaryRepository());
    // The only fragment dependency not built in this class. Whatever appComponent.geofenceManager()
    // returns is passed through as is, so whether HomeFragments share one handler is decided by
    // the app component.
    HomeFragmentInjector.injectGeofenceManager(instance, ProviderUtils.checkNotNullFromComponent(appComponent.geofenceManager()));
    HomeFragmentInjector.injectToastWrapper(instance, PreferencesProvider.provide(module));
    HomeFragmentInjector.injectProgressDialog(instance, RetrofitProvider.provide(module));
    return instance;
  }

  /**
   * Adapter, then presenter. Nothing from the module is injected.
   */
  private MenuFragment bindMenuFragment(MenuFragment instance) {
    MenuFragmentAccessor.setAdapter(instance, new MenuListAdapter());
    MenuFragmentAccessor.setPresenter(instance, provideMenuRepository());
    return instance;
  }

  /**
   * Presenter and adapter only. It has no progress dialog or helper.
   */
  private MyPlanFragment bindMyPlanFragment(MyPlanFragment instance) {
    MyPlanFragmentInjector.injectPresenter(instance, provideMyPlanRepository());
    MyPlanFragmentInjector.injectAdapter(instance, new MyPlanAdapter());
    return instance;
  }

  /**
   * Presenter, adapter and progress dialog, with no toast helper.
   */
  private MyScheduleFragment bindMyScheduleFragment(MyScheduleFragment instance) {
    MyScheduleFieldSetter.setPresenter(instance, provideMyScheduleRepository());
    MyScheduleFieldSetter.setAdapter(instance, new MyScheduleListAdapter());
    MyScheduleFieldSetter.setProgressDialog(instance, RetrofitProvider.provide(module));
    return instance;
  }

  /**
   * Gets two separate adapters, a RequestMemberAdapter and a MyTeamMemberAdapter, both driven by
   * the one TeamMemberRepository built for this call.
   */
  private MyTeamMemberFragment bindMyTeamMemberFragment(MyTeamMemberFragment instance) {
    MyTeamMemberFragmentSetters.setPresenter(instance, provideTeamMemberRepository());
    MyTeamMemberFragmentSetters.setRequestAdapter(instance, new RequestMemberAdapter());
    MyTeamMemberFragmentSetters.setMemberAdapter(instance, new MyTeamMemberAdapter());
    MyTeamMemberFragmentSetters.setProgressDialog(instance, RetrofitProvider.provide(module));
    MyTeamMemberFragmentSetters.setToastHelper(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * Presenter, progress dialog and adapter, in that order.
   */
  private NoticeListFragment bindNoticeListFragment(NoticeListFragment instance) {
    NoticeListFragmentAccessor.setPresenter(instance, provideNoticeListRepository());
    NoticeListFragmentAccessor.setProgressDialog(instance, RetrofitProvider.provide(module));
    NoticeListFragmentAccessor.setAdapter(instance, new NoticeListAdapter());
    return instance;
  }

  /**
   * No adapter. The message helper is set before the progress dialog.
   */
  private PlanAddFragment bindPlanAddFragment(PlanAddFragment instance) {
    PlanAddFragmentSetter.injectPresenter(instance, providePlanAddRepository());
    PlanAddFragmentSetter.injectMessageHelper(instance, PreferencesProvider.provide(module));
    PlanAddFragmentSetter.injectProgressDialog(instance, RetrofitProvider.provide(module));
    return instance;
  }

  /**
   * Presenter, adapter and message helper. No progress dialog is set for this list.
   */
  private PlanListFragment bindPlanListFragment(PlanListFragment instance) {
    PlanListFragmentSetter.injectPresenter(instance, providePlanListRepository());
    PlanListFragmentSetter.injectAdapter(instance, new PlanListAdapter());
    PlanListFragmentSetter.injectMessageHelper(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * The message helper is set first, before the presenter. Each value is independent, so the order
   * passes nothing between calls.
   */
  private PlanManageFragment bindPlanManageFragment(PlanManageFragment instance) {
    PlanManageFragmentInjector.injectMessageHelper(instance, PreferencesProvider.provide(module));
    PlanManageFragmentInjector.injectPresenter(instance, providePlanManageRepository());
    PlanManageFragmentInjector.injectAdapter(instance, new PlanManageAdapter());
    PlanManageFragmentInjector.injectProgressDialog(instance, RetrofitProvider.provide(module));
    return instance;
  }

  /**
   * Same set of values as bindMakePlanFragment, but with a PlanSchedulePresenter and a toast
   * helper in place of the messenger.
   */
  private PlanRequestFragment bindPlanRequestFragment(PlanRequestFragment instance) {
    PlanRequestFragmentSetters.setPresenter(instance, providePlanRequestRepository());
    PlanRequestFragmentSetters.setProgressDialog(instance, RetrofitProvider.provide(module));
    PlanRequestFragmentSetters.setToastHelper(instance, PreferencesProvider.provide(module));
    PlanRequestFragmentSetters.setAdapter(instance, new PlanDetailAdapter());
    return instance;
  }

  /**
   * Only the PreferencesProvider result is set. The fragment receives no presenter.
   */
  private RequestFragment bindRequestFragment(RequestFragment instance) {
    RequestFragmentInjector.injectMessageHelper(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * Like bindRequestFragment, it gets just a message helper.
   */
  private ShiftWorkFragment bindShiftWorkFragment(ShiftWorkFragment instance) {
    ShiftWorkFieldSetter.setMessageHelper(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * The single value goes through a setter class named PresenterInjector, which holds a
   * WorkerListPresenter for this fragment.
   */
  private TeamMemberPlanFragment bindTeamMemberPlanFragment(TeamMemberPlanFragment instance) {
    PresenterInjector.setPresenter(instance, provideTeamMemberPlanRepository());
    return instance;
  }

  /**
   * Presenter, adapter and progress dialog for the team schedule list.
   */
  private TeamScheduleFragment bindTeamScheduleFragment(TeamScheduleFragment instance) {
    TeamScheduleFragmentSetters.setPresenter(instance, provideTeamScheduleRepository());
    TeamScheduleFragmentSetters.setAdapter(instance, new TeamScheduleListAdapter());
    TeamScheduleFragmentSetters.setProgressDialog(instance, RetrofitProvider.provide(module));
    return instance;
  }

  /**
   * Uses the schedule-side TeamPlanListAdapter from ui.plan.team. bindTeamPlanManageFragment uses
   * a different class with the same simple name.
   */
  private TeamPlanFragment bindTeamPlanFragment(TeamPlanFragment instance) {
    TeamPlanFragmentFields.setPresenter(instance, provideTeamPlanRepository());
    TeamPlanFragmentFields.setListAdapter(instance, new TeamPlanListAdapter());
    return instance;
  }

  /**
   * The presenter is the WorkPlanPresenter from provideSupervisionPlanRepository. The adapter is
   * the supervision.plan.manage TeamPlanListAdapter, fully qualified to keep it apart from the
   * imported one.
   */
  private TeamPlanManageFragment bindTeamPlanManageFragment(TeamPlanManageFragment instance) {
    TeamPlanManageFieldAccessor.injectPresenter(instance, provideSupervisionPlanRepository());
    TeamPlanManageFieldAccessor.injectAdapter(instance, new net.fennovik.yapwork.ui.supervision.plan.manage.TeamPlanListAdapter());
    TeamPlanManageFieldAccessor.injectProgressDialog(instance, RetrofitProvider.provide(module));
    TeamPlanManageFieldAccessor.injectToaster(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * Presenter, progress dialog and a new TermsAdapter.
   */
  private TermsFragment bindTermsFragment(TermsFragment instance) {
    TermsFragmentAccessor.setPresenter(instance, provideTermsRepository());
    TermsFragmentAccessor.setProgressDialog(instance, RetrofitProvider.provide(module));
    TermsFragmentAccessor.setAdapter(instance, new TermsAdapter());
    return instance;
  }

  /**
   * Only the RetrofitProvider result, through the progress-dialog setter.
   */
  private WebFragment bindWebFragment(WebFragment instance) {
    WebFragmentProgressSetter.setProgressDialog(instance, RetrofitProvider.provide(module));
    return instance;
  }

  /**
   * Only a new PlanDetailAdapter. No presenter or helper is injected into this fragment.
   */
  private PlanDetailFragment bindPlanDetailFragment(PlanDetailFragment instance) {
    PlanDetailFragmentAccessor.setAdapter(instance, new PlanDetailAdapter());
    return instance;
  }

  /**
   * Presenter, progress dialog and toaster, with no adapter.
   */
  private SendNoticeFragment bindSendNoticeFragment(SendNoticeFragment instance) {
    SendNoticeFragmentInjector.injectPresenter(instance, provideSendNoticeRepository());
    SendNoticeFragmentInjector.injectProgressDialog(instance, RetrofitProvider.provide(module));
    SendNoticeFragmentInjector.injectToaster(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * Presenter, adapter and progress dialog, with no helper.
   */
  private ExceptFragment bindExceptFragment(ExceptFragment instance) {
    ExceptFragmentInjector.injectPresenter(instance, provideExceptRepository());
    ExceptFragmentInjector.injectAdapter(instance, new ExceptListAdapter());
    ExceptFragmentInjector.injectProgressDialog(instance, RetrofitProvider.provide(module));
    return instance;
  }

  /**
   * Presenter, progress dialog and toast helper for the request form, with no adapter.
   */
  private ExceptRequestFragment bindExceptRequestFragment(ExceptRequestFragment instance) {
    ExceptRequestFragmentSetter.injectPresenter(instance, provideExceptRequestRepository());
    ExceptRequestFragmentSetter.injectProgressDialog(instance, RetrofitProvider.provide(module));
    ExceptRequestFragmentSetter.injectToastHelper(instance, PreferencesProvider.provide(module));
    return instance;
  }

  /**
   * Collects the two constructor arguments for FragmentInjectorComponent. Its private constructor
   * means builder() is the only way to create one.
   */
  public static final class ComponentBuilder {
    /**
     * Stays null until networkModule is called. build checks it with checkBuilderRequirement.
     */
    private NetworkModule module;

    /**
     * Stays null until appComponent is called, and is checked in build in the same way as module.
     */
    private AppComponent appComponent;

    private ComponentBuilder() {
    }

    /**
     * Passes both fields to checkBuilderRequirement, module first, before constructing. Every call
     * builds a separate component from the same two values.
     */
    public FragmentInjector build() {
      ProviderUtils.checkBuilderRequirement(module, NetworkModule.class);
      ProviderUtils.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FragmentInjectorComponent(module, appComponent);
    }

    /**
     * Stores the argument after ProviderUtils.checkNotNull and returns this for chaining. A second
     * call replaces the earlier module.
     */
    public ComponentBuilder networkModule(NetworkModule module) {
      this.module = ProviderUtils.checkNotNull(module);
      return this;
    }

    /**
     * Same pattern as networkModule: the argument is checked with ProviderUtils.checkNotNull and
     * stored, a later call wins, and this is returned for chaining.
     */
    public ComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = ProviderUtils.checkNotNull(appComponent);
      return this;
    }
  }
}
