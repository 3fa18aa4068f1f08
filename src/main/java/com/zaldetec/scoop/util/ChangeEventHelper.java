/*
 * Writes and condenses change-log records for model rows. createAndSaveChangeEvent updates the
 * owning scoop's update time, then stores an event that createChangeEvent builds from the row's
 * entity name and uuid, the change type, JSON info, touched attribute names, company id and
 * current timestamp. mergeChangeEvents folds a list of stored events into one JSON object that
 * describes the net change.
 */
package com.zaldetec.scoop.util;

import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.BaseModel;
import com.zaldetec.scoop.models.ChangeEvent;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopDao;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeEventHelper {

	/**
	 * Events store these integer codes and mergeChangeEvents compares against them, so renumbering
	 * them changes the meaning of saved events.
	 */
	public enum ChangeType {
		INSERT(0),
		UPDATE(1),
		DELETE(2);

		private final int changeType;

		ChangeType(int changeType) {
			this.changeType = changeType;
		}

		public int toInt() {
			return this.changeType;
		}
	}

	public static ChangeEvent createChangeEvent(BaseModel row, ChangeType changeType, JSONObject changeInfo, HashSet<String> updatedAttributes, String scoopId) {
		// Null info becomes an empty string, while null attributes stay null.
		String changeInfoJsonStr = changeInfo != null ? changeInfo.toString() : "";

		String updatedAttributesStr = null;

		if (updatedAttributes != null) {
			// A set such as {name, notes} prints as "[name, notes]", so trimming the first and
			// last characters leaves "name, notes"; the order follows the set's iteration.
			String attrsAsStr = updatedAttributes.toString();
			updatedAttributesStr = attrsAsStr.substring(1, attrsAsStr.length() - 1); //remove brackets
		}

		ChangeEvent changeEvent = new ChangeEvent(null,
				row.getEntityName(),
				row.getUuid(),
				changeType.toInt(),
				changeInfoJsonStr,
				updatedAttributesStr,
				scoopId,
				Preferences.getCompanyId(),
				DataUtil.iso8601StringFromDate(new Date()));

		return changeEvent;
	}

	public static void createAndSaveChangeEvent(BaseModel row, ChangeType type, JSONObject changedInfo, HashSet<String> updatedAttributes, String scoopId) {

		// With no scoop id nothing is touched and the event is still saved; an id that matches no
		// scoop is skipped the same way, and only the first match is updated.
		if (scoopId != null) {
			ScoopDao dao = DBHelper.getDaoSession().getScoopDao();

			List<Scoop> scoops = DBHelper.getDaoSession().getScoopDao().queryBuilder()
					.where(ScoopDao.Properties.Uuid.eq(scoopId))
					.list();
			if (scoops.size() > 0) {
				Scoop scoop = scoops.get(0);
				scoop.setUpdatedAt(DataUtil.iso8601StringFromDate(new Date()));
				dao.update(scoop);
			}
		}

		ChangeEvent newEvent = createChangeEvent(row, type, changedInfo, updatedAttributes, scoopId);
		DBHelper.getDaoSession().getChangeEventDao().insert(newEvent);
	}

	public static JSONObject mergeChangeEvents(List<ChangeEvent> events) {
		int currentChangeType;
		String companyId = null;
		JSONObject currentChangeInfo = null;
		boolean hasInsert = false;
		boolean hasDelete = false;
		boolean hasUpdate = false;
		Set<String> updatedAttributesSet = new HashSet<>();

		// Company id and change info end up as those of the last event that has them; info that
		// fails to parse is logged and the earlier value is kept.
		for (ChangeEvent changeEvent : events) {
			currentChangeType = changeEvent.getChangeType();

			companyId = changeEvent.getCompanyId(); //Just pick one.
			try {
				if (changeEvent.getChangeInfo() != null && changeEvent.getChangeInfo().length() > 0) {
					currentChangeInfo = new JSONObject(changeEvent.getChangeInfo());
				}

			} catch (JSONException e) {
				System.out.println("logcat mergeChangeEvents " + e);
			}

			if (currentChangeType == ChangeType.INSERT.toInt()) {
				hasInsert = true;

			} else if (currentChangeType == ChangeType.UPDATE.toInt()) {
				if (changeEvent.getUpdatedAttributes() != null && changeEvent.getUpdatedAttributes().length() > 0) {
					// Each event's attribute string is added whole, so only identical strings
					// collapse, e.g. "name" and "name, notes" both stay.
					updatedAttributesSet.add(changeEvent.getUpdatedAttributes());
				}
				hasUpdate = true;

			} else if (currentChangeType == ChangeType.DELETE.toInt()) {
				hasDelete = true;
			} else {
				System.out.println("logcat changEvent operation invalid changeType: " + currentChangeType);
			}
		}

		String attrsAsStr = updatedAttributesSet.toString();
		String updatedAttributes = attrsAsStr.substring(1, attrsAsStr.length() - 1); //remove brackets

		JSONObject mergedEvent = new JSONObject();

		try {
			// Insert plus update reports an insert that carries the updated attributes; a delete
			// without an insert wins over updates; insert and delete together set no change_type,
			// leaving only company_id.
			if (hasInsert && !hasDelete && hasUpdate) {
				mergedEvent.put("change_type", ChangeType.INSERT.toInt());
				mergedEvent.put("updated_attributes", updatedAttributes);
				mergedEvent.put("change_info", currentChangeInfo);

			}
			else if (hasDelete && !hasInsert) {
				mergedEvent.put("change_type", ChangeType.DELETE.toInt());
			}
			else if (hasInsert && !hasDelete) {
				mergedEvent.put("change_type", ChangeType.INSERT.toInt());
				mergedEvent.put("change_info", currentChangeInfo);
			}
			else if (hasUpdate && !hasInsert && !hasDelete) {
				mergedEvent.put("change_type", ChangeType.UPDATE.toInt());
				mergedEvent.put("updated_attributes", updatedAttributes);
				mergedEvent.put("change_info", currentChangeInfo);
			}

			mergedEvent.put("company_id", companyId);

		} catch (JSONException e) {
			System.out.println("logcat changeEventHelper " + e);
		}
		
		return mergedEvent;
	}
}
