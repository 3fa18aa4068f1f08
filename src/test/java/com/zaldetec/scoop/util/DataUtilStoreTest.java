package com.zaldetec.scoop.util;

import static org.junit.Assert.assertEquals;

import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.ChangeEvent;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.GroupEntity;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.models.ScoopSectionEntity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * What DataUtil writes to and reads from the local database: the INSERT change event of a new
 * scoop, which J-SYNC uploads with the ids of the sections and fields created with it, and the
 * related-group lookup of the comment lists.
 */
@RunWith(RobolectricTestRunner.class)
public class DataUtilStoreTest {

    private static final String NOW = "2020-01-31T09:05:00.000Z";
    private DaoSession session;

    @Before
    public void emptyDatabase() {
        session = DBHelper.getDaoSession();
        DBHelper.getInstance().clearDatabase();
        DataUtil.relatedGroupCache.clear();
        Preferences.setCompanyId("company-1");
    }

    private Scoop newScoop(String uuid, String groupId) {
        return new Scoop(null, uuid, "app-1", groupId, "stage-1", "company-1", "user-1", "user-1", "user-1", null,
                "New scoop", "", null, null, null, 1, null, NOW, NOW, null, null, null);
    }

    @Test
    public void aNewScoopIsQueuedAsOneInsertCarryingItsSectionAndFieldIds() throws Exception {
        Scoop scoop = newScoop("scoop-1", "group-1");
        session.getScoopSectionEntityDao().insert(
                new ScoopSectionEntity(null, "section-1", "scoop-1", "form-section-1", NOW, NOW, null, "Site"));
        session.getScoopSectionEntityDao().insert(
                new ScoopSectionEntity(null, "section-2", "scoop-1", "form-section-2", NOW, NOW, "section-1", "Roof"));
        session.getScoopFieldEntityDao().insert(new ScoopFieldEntity(null, "field-1", "scoop-1", "section-2",
                "form-field-1", null, null, null, NOW, NOW, null, "Height"));
        // another scoop's rows stay out
        session.getScoopFieldEntityDao().insert(new ScoopFieldEntity(null, "field-9", "scoop-9", "section-9",
                "form-field-9", null, null, null, NOW, NOW, null, "Other"));
        session.getScoopDao().insert(scoop);

        DataUtil.addScoopChangeEvent(scoop);

        List<ChangeEvent> events = session.getChangeEventDao().loadAll();
        assertEquals(1, events.size());
        ChangeEvent event = events.get(0);
        assertEquals("Scoops", event.getChangedEntity());
        assertEquals("scoop-1", event.getChangedUuid());
        assertEquals("scoop-1", event.getScoopId());

        // what ScoopSerializer sends: a create with the new ids, under the company
        JSONObject change = ChangeEventHelper.mergeChangeEvents(events);
        assertEquals(ChangeEventHelper.ChangeType.INSERT.toInt(), change.getInt("change_type"));
        assertEquals("company-1", change.getString("company_id"));
        JSONObject info = change.getJSONObject("change_info");
        JSONObject sectionIds = new JSONObject(info.getString("scoopSectionIds"));
        assertEquals(2, sectionIds.length());
        assertEquals("section-2", sectionIds.getString("form-section-2"));
        JSONObject fieldIds = new JSONObject(info.getString("scoopFieldIds"));
        assertEquals(1, fieldIds.length());
        assertEquals("field-1", fieldIds.getString("form-field-1"));
    }

    @Test
    public void aCommentsRelatedGroupIsItsScoopsGroupAndIsCached() {
        GroupEntity group = new GroupEntity();
        group.setUuid("group-1");
        group.setName("North site");
        session.getGroupEntityDao().insert(group);
        session.getScoopDao().insert(newScoop("scoop-1", "group-1"));
        Comment comment = new Comment();
        comment.setUuid("comment-1");
        comment.setScoopId("scoop-1");
        Comment unknownScoop = new Comment();
        unknownScoop.setUuid("comment-2");
        unknownScoop.setScoopId("scoop-2");

        assertEquals("North site", DataUtil.getRelatedGroup(comment));
        assertEquals("", DataUtil.getRelatedGroup(unknownScoop));

        group.setName("South site");
        session.getGroupEntityDao().update(group);
        assertEquals("North site", DataUtil.getRelatedGroup(comment));
        // ScoopDetailsFragment drops the entry when the scoop's group changes
        DataUtil.relatedGroupCache.remove("comment-1");
        assertEquals("South site", DataUtil.getRelatedGroup(comment));
    }
}
