/*
 * Checks that DataUtil.getRelatedGroup resolves a comment's group name by going from the comment's
 * scoop to that scoop's group in the local database, and gives an empty string when the scoop is
 * unknown. It also checks that the first answer is kept in relatedGroupCache under the comment's
 * uuid and is served from there until that entry is removed.
 */
package com.zaldetec.scoop.util;

import static org.junit.Assert.assertEquals;

import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.GroupEntity;
import com.zaldetec.scoop.models.Scoop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The related-group lookup the comment lists bind: DataUtil reads it from the local database. */
@RunWith(RobolectricTestRunner.class)
public class DataUtilStoreTest {

    private static final String NOW = "2020-01-31T09:05:00.000Z";
    private DaoSession session;

    /**
     * relatedGroupCache is static, so it is cleared together with the tables before each test;
     * otherwise an entry cached by an earlier test could answer in place of the database.
     */
    @Before
    public void emptyDatabase() {
        session = DBHelper.getDaoSession();
        DBHelper.getInstance().clearDatabase();
        DataUtil.relatedGroupCache.clear();
    }

    /**
     * Only the uuid and the group id vary. The app, stage, company and user ids are fixed, since
     * the lookup goes only from scoop to group.
     */
    private Scoop newScoop(String uuid, String groupId) {
        return new Scoop(null, uuid, "app-1", groupId, "stage-1", "company-1", "user-1", "user-1", "user-1", null,
                "New scoop", "", null, null, null, 1, null, NOW, NOW, null, null, null);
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

        // The group is renamed in the database, but the lookup still gives the old name. This
        // proves the answer comes from the cache and not from a fresh query.
        group.setName("South site");
        session.getGroupEntityDao().update(group);
        assertEquals("North site", DataUtil.getRelatedGroup(comment));
        // ScoopDetailsFragment drops the entry when the scoop's group changes
        DataUtil.relatedGroupCache.remove("comment-1");
        assertEquals("South site", DataUtil.getRelatedGroup(comment));
    }
}
