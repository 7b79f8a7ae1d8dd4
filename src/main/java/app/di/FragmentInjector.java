/*
 * Declares one abstract method per fragment screen, plus a matching inject overload that forwards
 * to it, so a fragment can call inject(this) without knowing its method's name. Forty-nine
 * fragment types are listed, and each has exactly one abstract method and one forwarding overload.
 * The implementing class supplies the abstract methods; the overloads are default methods it need
 * not write. Java picks the overload by the argument's compile-time type, so a reference typed as
 * a plain Fragment matches no overload and will not compile.
 */
package app.di;

import net.fennovik.yapwork.ui.admin.RegistAdminFragment;
import net.fennovik.yapwork.ui.beacon.BeaconFragment;
import net.fennovik.yapwork.ui.check.content.CheckFragment;
import net.fennovik.yapwork.ui.check.list.CheckListFragment;
import net.fennovik.yapwork.ui.history.HistoryFragment;
import net.fennovik.yapwork.ui.home.HomeFragment;
import net.fennovik.yapwork.ui.menu.MenuFragment;
import net.fennovik.yapwork.ui.notice.list.NoticeListFragment;
import net.fennovik.yapwork.ui.plan.PlanFragment;
import net.fennovik.yapwork.ui.plan.member.TeamMemberPlanFragment;
import net.fennovik.yapwork.ui.plan.my.MyPlanFragment;
import net.fennovik.yapwork.ui.plan.team.TeamPlanFragment;
import net.fennovik.yapwork.ui.request.RequestFragment;
import net.fennovik.yapwork.ui.request.except.ExceptFragment;
import net.fennovik.yapwork.ui.request.except.request.ExceptRequestFragment;
import net.fennovik.yapwork.ui.request.plan.list.PlanListFragment;
import net.fennovik.yapwork.ui.request.plan.request.PlanRequestFragment;
import net.fennovik.yapwork.ui.request.plan.request.add.PlanAddFragment;
import net.fennovik.yapwork.ui.request.plan.request.manage.PlanManageFragment;
import net.fennovik.yapwork.ui.request.vacation.deduction.VacationDeductionFragment;
import net.fennovik.yapwork.ui.request.vacation.deduction.list.VacationDeductionListFragment;
import net.fennovik.yapwork.ui.request.vacation.request.VacationRequestFragment;
import net.fennovik.yapwork.ui.request.vacation.request.list.VacationRequestListFragment;
import net.fennovik.yapwork.ui.request.vacation.set.VacationSetFragment;
import net.fennovik.yapwork.ui.request.vacation.set.list.VacationSetListFragment;
import net.fennovik.yapwork.ui.schedule.ShiftWorkFragment;
import net.fennovik.yapwork.ui.schedule.my.MyScheduleFragment;
import net.fennovik.yapwork.ui.schedule.statistics.WorkStatisticsFragment;
import net.fennovik.yapwork.ui.schedule.team.TeamScheduleFragment;
import net.fennovik.yapwork.ui.supervision.AdminStatusFragment;
import net.fennovik.yapwork.ui.supervision.check.Inspect.InspectFragment;
import net.fennovik.yapwork.ui.supervision.check.main.CheckMainFragment;
import net.fennovik.yapwork.ui.supervision.check.main.inner.CheckInnerFragment;
import net.fennovik.yapwork.ui.supervision.check.make.MakeCheckListFragment;
import net.fennovik.yapwork.ui.supervision.hist.AdminHistoryFragment;
import net.fennovik.yapwork.ui.supervision.hist.date.HistDateFragment;
import net.fennovik.yapwork.ui.supervision.hist.period.HistPeriodFragment;
import net.fennovik.yapwork.ui.supervision.notice.SendNoticeFragment;
import net.fennovik.yapwork.ui.supervision.plan.WorkPlanFragment;
import net.fennovik.yapwork.ui.supervision.plan.detail.PlanDetailFragment;
import net.fennovik.yapwork.ui.supervision.plan.make.MakePlanFragment;
import net.fennovik.yapwork.ui.supervision.plan.manage.TeamPlanManageFragment;
import net.fennovik.yapwork.ui.supervision.request.AdminReqListFragment;
import net.fennovik.yapwork.ui.supervision.team.MyTeamMemberFragment;
import net.fennovik.yapwork.ui.terms.TermsFragment;
import net.fennovik.yapwork.ui.terms.list.TermsListFragment;
import net.fennovik.yapwork.ui.web.WebFragment;

/**
 * Injects the fields of the app's fragments. inject(fragment) picks the method by the fragment's type.
 */
public interface FragmentInjector {

  /**
   * The abstract side, where the implementer wires each fragment's fields. Method names follow the
   * fragment's simple name, except where two fragments share one.
   */
  void injectTermsListFragment(TermsListFragment injectee);

  void injectExceptRequestFragment(ExceptRequestFragment injectee);

  void injectExceptFragment(ExceptFragment injectee);

  void injectInspectFragment(InspectFragment injectee);

  void injectRequestFragment(RequestFragment injectee);

  void injectPlanRequestFragment(PlanRequestFragment injectee);

  void injectVacationDeductionListFragment(VacationDeductionListFragment injectee);

  void injectVacationRequestFragment(VacationRequestFragment injectee);

  void injectVacationSetListFragment(VacationSetListFragment injectee);

  void injectVacationDeductionFragment(VacationDeductionFragment injectee);

  void injectVacationRequestListFragment(VacationRequestListFragment injectee);

  void injectVacationSetFragment(VacationSetFragment injectee);

  void injectWorkPlanFragment(WorkPlanFragment injectee);

  void injectWorkStatisticsFragment(WorkStatisticsFragment injectee);

  void injectAdminStatusFragment(AdminStatusFragment injectee);

  void injectAdminHistoryFragment(AdminHistoryFragment injectee);

  void injectAdminReqListFragment(AdminReqListFragment injectee);

  void injectBeaconFragment(BeaconFragment injectee);

  void injectCheckFragment(CheckFragment injectee);

  void injectCheckInnerFragment(CheckInnerFragment injectee);

  void injectCheckListFragment(CheckListFragment injectee);

  /**
   * The second CheckListFragment, from the supervision package, written in full because the
   * imported ui.check.list class already holds the simple name.
   */
  void injectSupervisionCheckListFragment(net.fennovik.yapwork.ui.supervision.check.list.CheckListFragment injectee);

  /**
   * Here CheckMainFragment is the imported supervision class, hence the Supervision prefix. The
   * other CheckMainFragment goes to injectCheckMainFragment.
   */
  void injectSupervisionCheckMainFragment(CheckMainFragment injectee);

  void injectHistDateFragment(HistDateFragment injectee);

  void injectHistPeriodFragment(HistPeriodFragment injectee);

  /**
   * The ui.check.main CheckMainFragment, written in full. Despite the plain method name, this is
   * not the imported CheckMainFragment.
   */
  void injectCheckMainFragment(net.fennovik.yapwork.ui.check.main.CheckMainFragment injectee);

  void injectHistoryFragment(HistoryFragment injectee);

  void injectMakeCheckListFragment(MakeCheckListFragment injectee);

  void injectRegistAdminFragment(RegistAdminFragment injectee);

  void injectMakePlanFragment(MakePlanFragment injectee);

  void injectHomeFragment(HomeFragment injectee);

  void injectMenuFragment(MenuFragment injectee);

  void injectMyPlanFragment(MyPlanFragment injectee);

  void injectMyScheduleFragment(MyScheduleFragment injectee);

  void injectMyTeamMemberFragment(MyTeamMemberFragment injectee);

  void injectTeamMemberPlanFragment(TeamMemberPlanFragment injectee);

  void injectNoticeListFragment(NoticeListFragment injectee);

  void injectPlanAddFragment(PlanAddFragment injectee);

  void injectShiftWorkFragment(ShiftWorkFragment injectee);

  void injectTeamScheduleFragment(TeamScheduleFragment injectee);

  void injectPlanFragment(PlanFragment injectee);

  void injectPlanListFragment(PlanListFragment injectee);

  void injectPlanManageFragment(PlanManageFragment injectee);

  void injectSendNoticeFragment(SendNoticeFragment injectee);

  void injectTeamPlanFragment(TeamPlanFragment injectee);

  void injectTeamPlanManageFragment(TeamPlanManageFragment injectee);

  void injectTermsFragment(TermsFragment injectee);

  void injectWebFragment(WebFragment injectee);

  /**
   * The last abstract method. Declaration order has no effect on dispatch, which depends only on
   * parameter types.
   */
  void injectPlanDetailFragment(PlanDetailFragment injectee);

  /**
   * The forwarding side: each overload only calls its abstract counterpart. A new fragment needs
   * both an abstract method above and an overload here, or its inject(this) will not compile. The
   * exception is a fragment that extends a listed one: its inject(this) resolves to the parent's
   * overload and runs only the parent's wiring.
   */
  default void inject(TermsListFragment injectee) {
    injectTermsListFragment(injectee);
  }

  /**
   * ExceptRequestFragment and ExceptFragment come from different packages, request.except.request
   * and request.except, and each reaches its own method.
   */
  default void inject(ExceptRequestFragment injectee) {
    injectExceptRequestFragment(injectee);
  }

  default void inject(ExceptFragment injectee) {
    injectExceptFragment(injectee);
  }

  default void inject(InspectFragment injectee) {
    injectInspectFragment(injectee);
  }

  default void inject(RequestFragment injectee) {
    injectRequestFragment(injectee);
  }

  default void inject(PlanRequestFragment injectee) {
    injectPlanRequestFragment(injectee);
  }

  /**
   * The three vacation pairs (deduction, request, set) each have a screen fragment and a list
   * fragment, each with a separate method.
   */
  default void inject(VacationDeductionListFragment injectee) {
    injectVacationDeductionListFragment(injectee);
  }

  default void inject(VacationRequestFragment injectee) {
    injectVacationRequestFragment(injectee);
  }

  default void inject(VacationSetListFragment injectee) {
    injectVacationSetListFragment(injectee);
  }

  default void inject(VacationDeductionFragment injectee) {
    injectVacationDeductionFragment(injectee);
  }

  default void inject(VacationRequestListFragment injectee) {
    injectVacationRequestListFragment(injectee);
  }

  default void inject(VacationSetFragment injectee) {
    injectVacationSetFragment(injectee);
  }

  default void inject(WorkPlanFragment injectee) {
    injectWorkPlanFragment(injectee);
  }

  default void inject(WorkStatisticsFragment injectee) {
    injectWorkStatisticsFragment(injectee);
  }

  default void inject(AdminStatusFragment injectee) {
    injectAdminStatusFragment(injectee);
  }

  default void inject(AdminHistoryFragment injectee) {
    injectAdminHistoryFragment(injectee);
  }

  default void inject(AdminReqListFragment injectee) {
    injectAdminReqListFragment(injectee);
  }

  default void inject(BeaconFragment injectee) {
    injectBeaconFragment(injectee);
  }

  default void inject(CheckFragment injectee) {
    injectCheckFragment(injectee);
  }

  default void inject(CheckInnerFragment injectee) {
    injectCheckInnerFragment(injectee);
  }

  /**
   * CheckListFragment here is the imported ui.check.list class, which reaches
   * injectCheckListFragment.
   */
  default void inject(CheckListFragment injectee) {
    injectCheckListFragment(injectee);
  }

  /**
   * The overload for the supervision CheckListFragment. Both check-list classes can call
   * inject(this) and still reach different methods, because the parameter types differ.
   */
  default void inject(net.fennovik.yapwork.ui.supervision.check.list.CheckListFragment injectee) {
    injectSupervisionCheckListFragment(injectee);
  }

  /**
   * The imported CheckMainFragment is the supervision one and goes to
   * injectSupervisionCheckMainFragment. The naming is reversed from the check-list pair, where the
   * fully qualified class carries the Supervision prefix.
   */
  default void inject(CheckMainFragment injectee) {
    injectSupervisionCheckMainFragment(injectee);
  }

  default void inject(HistDateFragment injectee) {
    injectHistDateFragment(injectee);
  }

  default void inject(HistPeriodFragment injectee) {
    injectHistPeriodFragment(injectee);
  }

  /**
   * The ui.check.main CheckMainFragment, fully qualified because the simple name is taken. It
   * reaches injectCheckMainFragment, not the Supervision method.
   */
  default void inject(net.fennovik.yapwork.ui.check.main.CheckMainFragment injectee) {
    injectCheckMainFragment(injectee);
  }

  default void inject(HistoryFragment injectee) {
    injectHistoryFragment(injectee);
  }

  default void inject(MakeCheckListFragment injectee) {
    injectMakeCheckListFragment(injectee);
  }

  default void inject(RegistAdminFragment injectee) {
    injectRegistAdminFragment(injectee);
  }

  default void inject(MakePlanFragment injectee) {
    injectMakePlanFragment(injectee);
  }

  /**
   * A subclass of HomeFragment calling inject(this) also lands here and gets only HomeFragment's
   * wiring, because Java picks the most specific listed supertype.
   */
  default void inject(HomeFragment injectee) {
    injectHomeFragment(injectee);
  }

  default void inject(MenuFragment injectee) {
    injectMenuFragment(injectee);
  }

  default void inject(MyPlanFragment injectee) {
    injectMyPlanFragment(injectee);
  }

  default void inject(MyScheduleFragment injectee) {
    injectMyScheduleFragment(injectee);
  }

  default void inject(MyTeamMemberFragment injectee) {
    injectMyTeamMemberFragment(injectee);
  }

  default void inject(TeamMemberPlanFragment injectee) {
    injectTeamMemberPlanFragment(injectee);
  }

  default void inject(NoticeListFragment injectee) {
    injectNoticeListFragment(injectee);
  }

  /**
   * PlanAddFragment and PlanManageFragment sit under request.plan.request. They are separate types
   * from the supervision plan fragments, which are routed by their own overloads.
   */
  default void inject(PlanAddFragment injectee) {
    injectPlanAddFragment(injectee);
  }

  default void inject(ShiftWorkFragment injectee) {
    injectShiftWorkFragment(injectee);
  }

  default void inject(TeamScheduleFragment injectee) {
    injectTeamScheduleFragment(injectee);
  }

  default void inject(PlanFragment injectee) {
    injectPlanFragment(injectee);
  }

  default void inject(PlanListFragment injectee) {
    injectPlanListFragment(injectee);
  }

  default void inject(PlanManageFragment injectee) {
    injectPlanManageFragment(injectee);
  }

  default void inject(SendNoticeFragment injectee) {
    injectSendNoticeFragment(injectee);
  }

  default void inject(TeamPlanFragment injectee) {
    injectTeamPlanFragment(injectee);
  }

  default void inject(TeamPlanManageFragment injectee) {
    injectTeamPlanManageFragment(injectee);
  }

  /**
   * TermsFragment and TermsListFragment are routed separately; the list's abstract method is the
   * first one declared in this interface.
   */
  default void inject(TermsFragment injectee) {
    injectTermsFragment(injectee);
  }

  default void inject(WebFragment injectee) {
    injectWebFragment(injectee);
  }

  /**
   * The last of the 49 pairs. A fragment added after it also needs its abstract method declared
   * above, because an overload alone has nothing to forward to.
   */
  default void inject(PlanDetailFragment injectee) {
    injectPlanDetailFragment(injectee);
  }
}
