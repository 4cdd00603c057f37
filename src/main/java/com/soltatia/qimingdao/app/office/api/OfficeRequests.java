/*
 * Builds request URLs for attendance sign-in and sign-out, for the attendance configuration, and
 * for listing, counting, viewing, acting on, saving and deleting leave, business and reimbursement
 * records. Most URL methods call the inherited buildApiUrl and ignore its return value. They then
 * put their query entries into the inherited static params map and return appendParams(), so each
 * such call must finish before another starts. Save methods instead return buildApiUrl's result
 * directly, choosing create or edit by an id of -1. buildFormParams and buildSubmitParams return
 * maps of request fields, and listUrl and buildSubmitParams pass their work to CoreApi.
 */
package com.soltatia.qimingdao.app.office.api;

import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.office.model.LeaveTravelExpense;
import com.soltatia.qimingdao.app.office.model.SingleExpense;

import java.util.HashMap;
import java.util.Map;

public class OfficeRequests extends ApiUrls {

    /**
     * 签到
     *
     * @return
     */
    public static String getDomain() {
        // Like getEntryPath and punchConditionUrl, this returns buildApiUrl's result directly and
        // adds no params entries.
        return buildApiUrl("ioffice", "Ioffice", "sign_in");
    }

    /**
     * 签退
     *
     * @return
     */
    public static String getEntryPath() {
        return buildApiUrl("ioffice", "Ioffice", "sign_out");
    }

    /**
     * 获取考勤配置
     *
     * @return
     */
    public static String punchConditionUrl() {
        return OfficeRequests.buildApiUrl("ioffice", "Ioffice", "get_punch_conditon");
    }

    /**
     * 日期对应的 签到\签退 信息
     *
     * @param date
     * @return
     */
    public static String signInMessageByDateUrl(String date) {
        // The URL from buildApiUrl is discarded here; the returned string comes from appendParams
        // after the date and trim_user entries are put into the shared params map.
        OfficeRequests.buildApiUrl("ioffice", "Ioffice", "get_sign_in_message_by_date");
        params.put("date", date);
        params.put("trim_user", "1");
        return OfficeRequests.appendParams();
    }

    /**
     * 年月对应的 签到\签退 信息
     *
     * @param date
     * @return
     */
    public static String signInMessageByMonthUrl(String date) {
        OfficeRequests.buildApiUrl("ioffice", "Ioffice", "get_sign_in_message_by_month");
        params.put("date", date);
        params.put("trim_user", "1");
        return OfficeRequests.appendParams();
    }

    /**
     * 通用单参数请求
     *
     * @param type   接口动作
     * @param action 参数名
     * @param id     参数值
     * @return
     */
    public static String simpleActionUrl(String type, String action, int id) {
        // type names the server action and action names the single parameter, so
        // simpleActionUrl(t, "leave_id", 5) adds leave_id=5 and trim_user=2 before calling
        // appendParams.
        OfficeRequests.buildApiUrl("ioffice", "Ioffice", type);
        params.put(action, String.valueOf(id));
        params.put("trim_user", "2");
        return OfficeRequests.appendParams();
    }

    /**
     * 业务配置
     *
     * @return
     */
    public static String configUrl() {
        OfficeRequests.buildApiUrl("ioffice", "Ioffice", "get_config");
        params.put("trim_user", "1");
        return appendParams();
    }

    public static String saveBusinessUrl(int businessId) {
        // An id of -1 selects create_business; any other id, including 0, selects edit_business.
        if (businessId == -1) {
            return OfficeRequests.buildApiUrl("ioffice", "Ioffice", "create_business");
        }
        return OfficeRequests.buildApiUrl("ioffice", "Ioffice", "edit_business");
    }

    /**
     * 业务列表
     *
     * @param channel
     * @param status
     * @param time
     * @param page
     * @return
     */
    public static String businessListUrl(String channel, int status, int time, int page) {
        // channel is sent as given under type, and the three ints become decimal strings, so page
        // 3 is sent as "3".
        OfficeRequests.buildApiUrl("ioffice", "Ioffice", "get_business_list");
        params.put("type", channel);
        params.put("status", String.valueOf(status));
        params.put("time", String.valueOf(time));
        params.put("page", String.valueOf(page));
        params.put("trim_user", "2");
        return appendParams();

    }

    /**
     * 业务状态数
     *
     * @return
     */
    public static String businessStatusCountUrl() {
        OfficeRequests.buildApiUrl("ioffice", "Ioffice", "get_business_status_count");
        params.put("trim_user", "1");
        return appendParams();
    }

    /**
     * 请假状态数
     *
     * @return
     */
    public static String leaveStatusCountUrl() {
        OfficeRequests.buildApiUrl("ioffice", "Ioffice", "get_leave_status_count");
        params.put("trim_user", "1");
        return appendParams();
    }

    /**
     * 费用状态数
     *
     * @return
     */
    public static String reimbStatusCountUrl() {
        OfficeRequests.buildApiUrl("ioffice", "Ioffice", "get_reimb_status_count");
        params.put("trim_user", "1");
        return appendParams();
    }

    /**
     * 删除业务
     *
     * @param businessId
     * @return
     */
    public static String deleteBusinessUrl(int businessId) {
        // Unlike the detail and list requests, deletions add no trim_user entry.
        OfficeRequests.buildApiUrl("ioffice", "Ioffice", "delete_business");
        params.put("business_id", String.valueOf(businessId));
        return appendParams();

    }

    /**
     * 业务详情
     *
     * @param businessId
     * @return
     */
    public static String businessDetailUrl(int businessId) {
        OfficeRequests.buildApiUrl("ioffice", "Ioffice", "get_business_detail");
        params.put("business_id", String.valueOf(businessId));
        params.put("trim_user", "2");
        return appendParams();
    }

    /**
     * 业务进行状态
     *
     * @param status
     * @param businessId
     * @return
     */
    public static String businessActionUrl(int status, int businessId) {
        // Status 8 maps to agree_business and 9 to reject_business; any other value, such as 0 or
        // 10, falls through to report_back_business.
        if (status == 8) {  //同意
            OfficeRequests.buildApiUrl("ioffice", "Ioffice", "agree_business");
        } else if (status == 9) {//不同意
            OfficeRequests.buildApiUrl("ioffice", "Ioffice", "reject_business");
        } else {
            OfficeRequests.buildApiUrl("ioffice", "Ioffice", "report_back_business");
        }

        // These two entries are added whichever action was chosen above.
        params.put("business_id", String.valueOf(businessId));
        params.put("trim_user", "2");
        return appendParams();
    }

    /**
     * 费用详情
     *
     * @param reimbId
     * @return
     */
    public static String reimbDetailUrl(int reimbId) {
        OfficeRequests.buildApiUrl("ioffice", "Ioffice", "get_reimb_detail");
        params.put("reimburse_id", String.valueOf(reimbId));
        params.put("trim_user", "2");
        return appendParams();
    }

    /**
     * 删除费用
     *
     * @param reimbId
     * @return
     */
    public static String deleteReimbUrl(int reimbId) {
        OfficeRequests.buildApiUrl("ioffice", "Ioffice", "delete_reimb");
        params.put("reimburse_id", String.valueOf(reimbId));
        return appendParams();
    }

    /**
     * 表单数据
     *
     * @param formType
     * @param handelType
     * @param expense
     * @return
     */
    public static Map buildFormParams(int formType, int handelType, LeaveTravelExpense expense) {
        // This local map hides the inherited params field, so form data never goes into the shared
        // query map.
        Map params = new HashMap();
        params.put("title", expense.getReason());
        params.put("content", expense.getDescription());
        // users and notify_users are passed exactly as the getters return them, while the two
        // leader ids are converted to strings.
        params.put("users", expense.getLteUserId());
        params.put("directly_leader", String.valueOf(expense.getDirectLeader()));
        params.put("super_leader", String.valueOf(expense.getSeniorLeader()));
        params.put("trim_user", "2");

        // formType decides which record fields are sent; a handelType of 7 also adds the existing
        // record's id under leave_id, business_id or reimburse_id, and any other handelType sends
        // no id.
        if (formType == 1) { // 请假
            if (handelType == 7) {
                params.put("leave_id", String.valueOf(expense.getExpenseId()));
            }
            params.put("type", String.valueOf(expense.getType()));
            params.put("start_time", expense.getStartTime());
            params.put("end_time", expense.getEndTime());
            params.put("notify_users", expense.getNotifyUserId());
        } else if (formType == 2) { // 业务
            if (handelType == 7) {
                params.put("business_id", String.valueOf(expense.getExpenseId()));
            }
            params.put("money", expense.getMoney());
            params.put("money_type", String.valueOf(expense.getMoneyType()));
            params.put("start_time", expense.getStartTime());
            params.put("end_time", expense.getEndTime());
            params.put("notify_users", expense.getNotifyUserId());
        } else { // 费用
            if (handelType == 7) {
                params.put("reimburse_id", String.valueOf(expense.getExpenseId()));
            }
            StringBuilder dates = new StringBuilder();
            StringBuilder types = new StringBuilder();
            StringBuilder moneys = new StringBuilder();
            StringBuilder moneyTypes = new StringBuilder();
            // Each item's date, type, money and money type are appended with a trailing comma to
            // four parallel strings, so items with money 10 and 25 give "10,25," before trimming.
            for (int i = 0; i < expense.getSingleExpenseList().size(); ++i) {
                SingleExpense singleExpense = (SingleExpense) expense.getSingleExpenseList().get(i);
                dates.append(singleExpense.getDate() + ",");
                types.append(singleExpense.getType() + ",");
                moneys.append(singleExpense.getMoney() + ",");
                moneyTypes.append(singleExpense.getMoneyType() + ",");
            }
            // Dropping the last character removes the trailing comma; the list must hold at least
            // one item, because on an empty builder deleteCharAt(-1) throws
            // StringIndexOutOfBoundsException.
            dates.deleteCharAt(dates.length() - 1);
            types.deleteCharAt(types.length() - 1);
            moneys.deleteCharAt(moneys.length() - 1);
            moneyTypes.deleteCharAt(moneyTypes.length() - 1);

            params.put("type", types.toString());
            params.put("money", moneys.toString());
            params.put("money_type", moneyTypes.toString());
            // The joined item dates go under start_time; this branch sends no end_time or
            // notify_users.
            params.put("start_time", dates.toString());
        }
        return params;
    }

    /**
     * 保存费用
     *
     * @param reimburseId
     * @return
     */
    public static String saveReimbUrl(int reimburseId) {
        // -1 selects create_reimbursement and any other id selects edit_reimb.
        if (reimburseId == -1) {
            return OfficeRequests.buildApiUrl("ioffice", "Ioffice", "create_reimbursement");
        }
        return OfficeRequests.buildApiUrl("ioffice", "Ioffice", "edit_reimb");
    }

    /**
     * 费用列表
     *
     * @param channel
     * @param status
     * @param time
     * @param page
     * @return
     */
    public static String reimbListUrl(String channel, int status, int time, int page) {
        OfficeRequests.buildApiUrl("ioffice", "Ioffice", "get_reimb_list");
        params.put("type", channel);
        params.put("status", String.valueOf(status));
        params.put("time", String.valueOf(time));
        params.put("page", String.valueOf(page));
        params.put("trim_user", "2");
        return appendParams();

    }

    /**
     * 费用动作状态
     *
     * @param status
     * @param reimbId
     * @return
     */
    public static String reimbActionUrl(int status, int reimbId) {
        // Same mapping as businessActionUrl: 8 agrees, 9 rejects and any other value reports back,
        // all keyed by reimburse_id.
        if (status == 8) {
            OfficeRequests.buildApiUrl("ioffice", "Ioffice", "agree_reimb");
        } else if (status == 9) {//不同意
            OfficeRequests.buildApiUrl("ioffice", "Ioffice", "reject_reimb");
        } else {
            OfficeRequests.buildApiUrl("ioffice", "Ioffice", "report_back_reimb");
        }

        params.put("reimburse_id", String.valueOf(reimbId));
        params.put("trim_user", "2");
        return appendParams();
    }

    /**
     * 请假详情
     *
     * @param leaveId
     * @return
     */
    public static String leaveDetailUrl(int leaveId) {
        OfficeRequests.buildApiUrl("ioffice", "Ioffice", "get_leave_detail");
        params.put("leave_id", String.valueOf(leaveId));
        params.put("trim_user", "2");
        return appendParams();
    }

    /**
     * 请假删除
     *
     * @param leaveId
     * @return
     */
    public static String deleteLeaveUrl(int leaveId) {
        OfficeRequests.buildApiUrl("ioffice", "Ioffice", "delete_leave");
        params.put("leave_id", String.valueOf(leaveId));
        return appendParams();
    }

    /**
     * 请假列表
     *
     * @param channel
     * @param status
     * @param time
     * @param page
     * @return
     */
    public static String leaveListUrl(String channel, int status, int time, int page) {
        // Sends the same four filters as businessListUrl and reimbListUrl.
        OfficeRequests.buildApiUrl("ioffice", "Ioffice", "get_leave_list");
        params.put("type", channel);
        params.put("status", String.valueOf(status));
        params.put("page", String.valueOf(page));
        params.put("time", String.valueOf(time));
        params.put("trim_user", "2");
        return appendParams();

    }

    /**
     * 请假动作状态
     *
     * @param status
     * @param leaveId
     * @return
     */
    public static String leaveActionUrl(int status, int leaveId) {
        // 8 selects agree_leave, 9 selects reject_leave and any other status selects
        // report_back_leave.
        if (status == 8) {  //同意
            OfficeRequests.buildApiUrl("ioffice", "Ioffice", "agree_leave");
        } else if (status == 9) {//不同意
            OfficeRequests.buildApiUrl("ioffice", "Ioffice", "reject_leave");
        } else {
            OfficeRequests.buildApiUrl("ioffice", "Ioffice", "report_back_leave");
        }
        params.put("leave_id", String.valueOf(leaveId));

        params.put("trim_user", "2");
        return appendParams();
    }

    /**
     * 请假保存
     *
     * @param leaveId
     * @return
     */
    public static String leaveSaveUrl(int leaveId) {
        // -1 selects create_leave and any other id selects edit_leave.
        if (leaveId == -1) {
            return OfficeRequests.buildApiUrl("ioffice", "Ioffice", "create_leave");
        }
        return OfficeRequests.buildApiUrl("ioffice", "Ioffice", "edit_leave");
    }

    public static String deleteAttachUrl(int sourceId, int attachId, String type) {
        // type is sent as given, together with the owning record's id and the attachment id.
        OfficeRequests.buildApiUrl("ioffice", "Ioffice", "del_attach");
        params.put("source_id", String.valueOf(sourceId));
        params.put("attach_id", String.valueOf(attachId));
        params.put("type", type);
        return appendParams();
    }

    /**
     * 通用列表
     *
     * @param action
     * @param category
     * @param status
     * @param page     页码
     * @param business
     * @return
     */
    public static String listUrl(String action, int category, int status, int page, int business) {
        // Hands the filters and action to CoreApi together with the module's enum name, "ioffice".
        return CoreApi.getComments(category, status, page, business,
        		action, AppModule.ioffice.name());
    }
    
    /**
     * 通用操作
     * @param module
     * @param state
     * @param expense
     * @param debug
     * @return
     */
    public static Map buildSubmitParams(String module,String state,
                               LeaveTravelExpense expense,
                               boolean debug){
        // Ties the submission to the record through its uid and expense id under the ioffice
        // module name; the four zeros fill CoreApi's remaining int arguments.
        return CoreApi.buildCommentParams(expense.getUid(), expense.getExpenseId(),state,
        		AppModule.ioffice.name(), module, 0, 0,
                0, 0, debug);
    }
}
