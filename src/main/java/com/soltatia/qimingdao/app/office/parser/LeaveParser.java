/*
 * Turns leave, travel and reimbursement records from JSON into LeaveTravelExpense objects.
 * parseObject either walks the array under the inherited dataKey or treats the whole object as one
 * record, and parseLeave fills each record. parseLeave hands nested data to other parsers:
 * UserParser for users, ReimburseParser for line items under list, and AttachmentParser for
 * attach_info. A single UserParser instance is created once per record and reused for every nested
 * user field.
 */
package com.soltatia.qimingdao.app.office.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.office.model.LeaveTravelExpense;
import com.soltatia.qimingdao.app.office.model.SingleExpense;
import com.soltatia.qimingdao.app.weibo.parser.AttachmentParser;
import com.soltatia.qimingdao.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveParser extends JsonParser<List<LeaveTravelExpense>> {

	/**
	 * Array entries that are not JSON objects are skipped, so the result can be shorter than the
	 * data array. If dataKey is absent, the result has exactly one element. If dataKey is present
	 * but its value is not an array, the result is empty.
	 */
	@Override
	public List<LeaveTravelExpense> parseObject(JSONObject json) throws JSONException {
		List<LeaveTravelExpense> infos = new ArrayList<LeaveTravelExpense>();
		if (json.has(dataKey)) {
			JSONArray data = json.optJSONArray(dataKey);
			if (data != null) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject json2 = data.optJSONObject(i);
					if (json2 != null) {
						LeaveTravelExpense expense = parseLeave(json2);
						infos.add(expense);
					}
				}
			}
		} else {
			LeaveTravelExpense expense = parseLeave(json);
			infos.add(expense);
		}
		return infos;
	}

	/**
	 * Fields read with getInt, getString or getLong are required: a missing or mistyped key throws
	 * JSONException. One bad record therefore aborts the whole parseObject call. Fields read with
	 * opt* fall back to 0 or false instead.
	 */
	public LeaveTravelExpense parseLeave(JSONObject json) throws JSONException {
		LeaveTravelExpense info = new LeaveTravelExpense();
		// 设置信息的原始数据
		info.setText(json.toString());
		// 设置信息的负责人
		info.setDirectLeader(json.getInt("direct_leader"));
		// 信息在负责人层面的状态
		info.setDirectStatus(json.getInt("direct_status"));
		// 设置最高级别的负责人
		info.setSeniorLeader(json.getInt("senior_leader"));
		// 设置最高级别负责人对于该信息的状态
		info.setSeniorStatus(json.getInt("senior_status"));
		// 设置信息的原因
		info.setReason(json.getString("reason"));
		// 设置信息的描述
		info.setDescription(json.getString("description"));
		// 设置驳回状态
		info.setRejectStatus(json.getInt("is_reject"));
		// 设置已取消状态
		info.setCancelStatus(json.getInt("is_cancel"));
		// 设置信息状态
		info.setStatus(json.getInt("status"));
		info.setIsSplit(json.optInt("is_split"));
		// 设置信息状态, 审核中
		info.setIsPending(info.getStatus() == 0 && info.getCancelStatus() == 0 && info.getRejectStatus() == 0);
		// These flags read back the status, cancel and reject values already stored on info, so
		// they must stay after those setters. Each flag matches a different combination. For
		// example, status 1, cancel 0, reject 0 sets only isPendingWrittenOff, while status 0 with
		// cancel 1 sets none of the four.
		info.setIsPendingWrittenOff(info.getStatus() == 1 && info.getCancelStatus() == 0 && info.getRejectStatus() == 0);
		// 设置为未审核通过状态
		info.setIsRejected(info.getStatus() == 0 && info.getCancelStatus() == 0 && info.getRejectStatus() == 1);
		// 设置信息为已核销状态
		info.setIsWrittenOff(info.getStatus() == 1 && info.getCancelStatus() == 1 && info.getRejectStatus() == 0);
		// 设置信息的评论数
		info.setCommentCount(json.getInt("comment_count"));
		// 设置信息的浏览数
		info.setViewCount(json.getInt("view_count"));
		// 设置信息的转发数
		info.setRepostCount(json.getInt("repost_count"));
		// 设置信息的用户部分
		info.setUid(json.getInt("uid"));
		// Only the first user from the list returned by UserParser is kept for user_info.
		UserParser userParser = new UserParser();
		JSONObject userJson = json.optJSONObject("user_info");
		List<UserModel> userList = userParser.parseObject(userJson);
		info.setUser(userList.get(0));
		// 设置创建时间
		info.setCTime(TimeUtils.formatDateTime(json.getLong("ctime") * 1000));
		// 信息的最后一次修改时间
		info.setMTime(TimeUtils.formatDateTime(json.getLong("mtime") * 1000));
		// 设置信息的leaveId
		if (json.has("leave_id")) {
			// leave_id, business_id and reimburse_id all write the same expenseId. If more than
			// one is present, the last checked, reimburse_id, wins.
			info.setExpenseId(json.getInt("leave_id"));
		}
		// 设置信息的businessId
		if (json.has("business_id")) {
			info.setExpenseId(json.getInt("business_id"));
		}
		// 设置信息的报销单ID
		if (json.has("reimburse_id")) {
			info.setExpenseId(json.getInt("reimburse_id"));
		}
		// 设置报销单的列表集合
		if (json.has("list")) {
			// optJSONArray returns null when list is not an array, so such a value leaves the
			// line-item list unset instead of throwing.
			JSONArray listArray = json.optJSONArray("list");
			if (listArray != null) {
				ReimburseParser ep = new ReimburseParser();
				List<SingleExpense> singleList = ep.parseArray(listArray);
				info.setSingleExpenseList(singleList);
			}
		}
		// 设置信息的类型
		info.setType(json.optInt("type"));
		// 设置信息的开始时间
		info.setStartTime(TimeUtils.formatDateTime(json.optLong("start_time") * 1000));
		// 设置信息的结束时间
		info.setEndTime(TimeUtils.formatDateTime(json.optLong("end_time") * 1000));
		// 设置信息的删除状态
		info.setIsDel(json.optInt("is_del"));
		// 设置信息的分开报销状态
		info.setIsSplit(json.optInt("is_split"));
		// 设置信息的金额类型
		info.setMoneyType(json.optInt("money_type"));
		// 设置信息的总金额
		info.setMoney(json.optString("money"));
		// The two totals are read as ints, unlike money, which is kept as text. A missing key
		// gives 0.
		info.setMoneyTotalDollar(json.optInt("money_total_dollar"));
		info.setMoneyTotalRmb(json.optInt("money_total_rmb"));
		// 设置父级的请假单ID
		info.setParentLeaveId(json.optInt("parent_leave_id"));
		// 设置父级的出差单ID
		info.setParentBusinessId(json.optInt("parent_business_id"));
		// 设置列表中的请假用户
		if (json.has("leaver")) {
			// leaver, business and reimburse all fill the same lteUserList. If more than one is
			// present, the later key overwrites the earlier one.
			JSONArray leaverJSONArray = json.optJSONArray("leaver");
			if (leaverJSONArray != null) {
				List<UserModel> userModels = userParser.parseArray(leaverJSONArray);
				info.setLteUserList(userModels);
			}
		}
		// 设置列表中的出差用户
		if (json.has("business")) {
			JSONArray businessJSONArray = json.optJSONArray("business");
			if (businessJSONArray != null) {
				List<UserModel> userModels = userParser.parseArray(businessJSONArray);
				info.setLteUserList(userModels);
			}
		}
		// 设置列表中的报销用户
		if (json.has("reimburse")) {
			JSONArray reimburseJSONArray = json.optJSONArray("reimburse");
			if (reimburseJSONArray != null) {
				List<UserModel> userModels = userParser.parseArray(reimburseJSONArray);
				info.setLteUserList(userModels);
			}
		}
		// 设置信息的直接负责人信息
		JSONObject directInfoJSONObject = json.optJSONObject("direct_info");
		if (directInfoJSONObject != null) {
			List<UserModel> directList = userParser.parseObject(directInfoJSONObject);
			// The isEmpty check leaves directUser unset when the parser yields no user. The senior
			// block below works the same way.
			if (!directList.isEmpty()) {
				info.setDirectUser(directList.get(0));
			}
		}
		// 设置信息的最高级别负责人信息
		JSONObject seniorInfoJSONObject = json.optJSONObject("senior_info");
		if (seniorInfoJSONObject != null) {
			List<UserModel> seniorList = userParser.parseObject(seniorInfoJSONObject);
			if (!seniorList.isEmpty()) {
				info.setSeniorUser(seniorList.get(0));
			}
		}
		JSONArray notifyInfoJSONArray = json.optJSONArray("notify_info");
		// An empty notify_info array is skipped, so notifyUsers is set only when at least one
		// entry exists.
		if (notifyInfoJSONArray != null && notifyInfoJSONArray.length() > 0) {
			List<UserModel> notifyInfoList = userParser.parseArray(notifyInfoJSONArray);
			info.setNotifyUsers(notifyInfoList);
		}
		// 设置信息的附件
		JSONArray attachInfoJSONArray = json.optJSONArray("attach_info");
		// Attachments go to setExpenseList, kept apart from the singleExpenseList line items set
		// from list.
		if (attachInfoJSONArray != null) {
			AttachmentParser attachmentParser = new AttachmentParser();
			info.setExpenseList(attachmentParser.parseArray(attachInfoJSONArray));
		}
		// 设置信息是否是人事状态
		info.setIsHr(json.optBoolean("is_hr"));
		// 设置信息是否是财务状态
		info.setIsFinance(json.optBoolean("is_finace"));
		return info;
	}

}
