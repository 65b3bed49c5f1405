/*
 * Keeps one shared SQLiteOpenHelper over "sunflower.sqlite" and wraps the reads and writes of the
 * app's tables: diaries, feedback, profile, settings, assessments, questions, knowledge articles,
 * alarms, hospitals and medicines. Each write copies model getters into named columns. Each query
 * returns an open Cursor that has already been moved to its first or last row, and the caller must
 * close it. The bulk methods insertAssessments, replaceHospitals, replaceKnowledge and
 * updateAgreeCounts each run every statement inside one transaction, so a failure part way commits
 * none of them. insertDiary returns the new row's Id by writing a marker into Guid3 and looking
 * that marker up again.
 */
package com.priveren.sunflower.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.priveren.sunflower.model.AssessmentResult;
import com.priveren.sunflower.model.Counters;
import com.priveren.sunflower.model.MeasureSample;
import com.priveren.sunflower.model.PatientRecord;
import com.priveren.sunflower.model.ReminderEntry;
import com.priveren.sunflower.model.SessionRecord;
import com.priveren.sunflower.model.TimestampedText;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * DatabaseHelper is a class that interacts with the database for all SunFlower
 * database related operation.
 *
 * <p>
 * To use the DatabaseHelper class, simply instantiate an object of this class,
 * and call the appropriate method to perform operations.
 * </p>
 *
 * <pre>
 * Example:
 * DatabaseHelper.getInstance(this).queryMedicinesWithFile()
 * </pre>
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Passed to the superclass. Raising it makes the framework call onUpgrade, which changes
     * nothing here.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "sunflower.sqlite";
    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    private static DatabaseHelper sInstance = null;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The first caller's context builds the instance. Later calls return that same instance and
     * ignore their own context argument.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DatabaseHelper(context);
        }
        return sInstance;
    }

    /**
     * Creates no tables. Every method below expects its tables and columns to exist already in the
     * opened file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables are not created here.
    }

    //Special operation, firstly insert the data record and then re-query the data table to get the Id of data.
    private int findDiaryIdByGuid(String uniqueId) {
        // Returns the last row whose Guid3 equals the marker. If no row matches, moveToLast
        // returns false and the getInt read then throws.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("Diary", null,
                "Guid3=?", new String[] { uniqueId },
                null, null, null);
        c.moveToLast();
        int id = c.getInt(c.getColumnIndex("Id"));
        c.close();
        return id;
    }

    /**
     * The Diary row's Id is not taken from insert's return value; the Guid3 lookup below supplies
     * it instead.
     */
    public int insertDiary(SessionRecord s) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The current time in milliseconds serves as a marker for this insert. Two inserts in the
        // same millisecond share a marker, and the lookup then returns the later row.
        String uniqueId = String.valueOf(System.currentTimeMillis());
        db.beginTransaction();
        try {
            ContentValues row = new ContentValues();
            row.put("Type", s.getType());
            row.put("Title", s.getTitle());
            row.put("Content", s.getContent());
            row.put("EditDate", s.getTimestamp());
            row.put("Guid1", s.getAudioFile());
            row.put("Guid2", s.getToken());
            row.put("Guid3", uniqueId);
            db.insert("Diary", null, row);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The lookup runs after endTransaction, when the row is already committed. It must come
        // before any updateDiary on this row, because that method overwrites Guid3.
        return findDiaryIdByGuid(uniqueId);
    }

    public void deleteDiary(int did) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete("Diary", "Id=?",
                new String[] { String.valueOf(did) });
    }

    /**
     * The row is chosen by getId. Guid3 is overwritten with getStatus, so it no longer holds
     * the value written by insertDiary.
     */
    public void updateDiary(SessionRecord s) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues row = new ContentValues();
        row.put("Type", s.getType());
        row.put("Title", s.getTitle());
        row.put("Content", s.getContent());
        row.put("EditDate", s.getTimestamp());
        row.put("Guid1", s.getAudioFile());
        row.put("Guid2", s.getToken());
        row.put("Guid3", s.getStatus());
        db.update("Diary", row, "Id=?",
                new String[] { String.valueOf(s.getId()) });
    }

    /**
     * Rows are sorted by EditDate ascending, and moveToLast positions the cursor on the greatest
     * EditDate. Text dates compare as strings. The cursor is empty when the table has no rows.
     */
    public Cursor queryDiaries() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("Diary", null, null, null, null,
                null, "EditDate");
        c.moveToLast();
        return c;
    }

    /**
     * Positioned on the first row. The moveToFirst result is not returned, so callers must check
     * the count themselves.
     */
    public Cursor queryFeedback() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("Feedback", null, null, null,
                null, null, null);
        c.moveToFirst();
        return c;
    }

    public void insertProfile(Counters counters) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues row = new ContentValues();
            // The current time is formatted in the device's default time zone. This zero-padded
            // layout sorts correctly as plain text.
            Timestamp timestamp = new Timestamp(System.currentTimeMillis());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Gender receives getAgeGroup, Relation receives getOption, and age receives getAge.
            // Code that reads Profile must use the same column pairing.
            row.put("Gender",
                    counters.getAgeGroup());
            row.put("Relation",
                    counters.getOption());
            row.put("ModifiedDate",
                    sdf.format(timestamp));
            row.put("age",
                    counters.getAge());
            db.insert("Profile", null, row);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The query has no ORDER BY, so the cursor sits on whichever row SQLite returns last.
     */
    public Cursor queryProfile() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("Profile", null,
                null, null, null, null, null);
        c.moveToLast();
        return c;
    }

    /**
     * The id is bound as a text argument. At most the first matching row is current on return.
     */
    public Cursor querySettingById(String id) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cr = db.query("Setting", null,
                "Id=?", new String[] { id }, null, null,
                null);
        cr.moveToFirst();
        return cr;
    }

    /**
     * The text goes into Id and the timestamp into Value. replace inserts a row, first deleting
     * any row that conflicts on a unique column. When Id is that key, saving the same text twice
     * leaves one row with the newer Value.
     */
    public void saveSetting(TimestampedText item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("Id", item.getText());
        row.put("Value", item.getTimestamp());
        db.replace("Setting", null, row);
    }

    public Boolean hasAssessments(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cr = db.query("Assessment", null, null, null, null, null,
                null);
        // moveToFirst reports whether any row exists, so an empty Assessment table yields false.
        // The cursor is closed here because only the flag leaves the method.
        boolean bool = cr.moveToFirst();
        cr.close();
        return bool;
    }

    /**
     * Every sample is inserted under one transaction. An exception on any row rolls back all of
     * them, and an empty list commits nothing.
     */
    public void insertAssessments(ArrayList<MeasureSample> samples) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        try {
            for (MeasureSample ms : samples) {
                ContentValues row = new ContentValues();
                row.put("ProfileId", ms.getProfileId());
                row.put("AssessmentResult", ms.getResult());
                row.put("AssessmentTime", ms.getTimestamp());
                row.put("scaleId", ms.getScaleId());
                row.put("QuestionId", ms.getQuestionId());
                db.insert("Assessment", null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Cursor queryAverageScores(int scaleId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Builds one row per distinct assessmentTime, holding the average result for that time.
        // For example, results 2 and 4 at the same time give one row with 3.0. SQLite matches the
        // lowercase names to the Assessment columns case-insensitively. The DESC order means
        // moveToLast lands on the earliest time.
        Cursor c = db.rawQuery(
                "SELECT AVG(assessmentResult) as result,assessmentTime as time FROM "
                        + "assessment" + " " + " WHERE "
                        + "scaleid" + " = ?"
                        + " GROUP BY assessmentTime" + " ORDER BY time DESC",
                new String[] { String.valueOf(scaleId) });
        c.moveToLast();
        return c;
    }

    public Cursor queryQuestionsByScale(String scaleId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("Question", null,
                "ScaleId=?", new String[] { scaleId },
                null, null, null);
        c.moveToFirst();
        return c;
    }

    /**
     * keyField is spliced into the SQL as a column name, while filter is bound as an argument.
     * Results are ordered newest EditDate first.
     */
    public Cursor queryKnowledgeByField(String keyField, String filter) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("Knowledge", null, keyField + "=?",
                new String[] { filter }, null, null, "EditDate DESC");
        c.moveToFirst();
        return c;
    }

    public Cursor searchKnowledge(String keyField1, String filter1,String keyField2, String filter2) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Each filter is wrapped as %filter% for a substring match; "sleep" becomes "%sleep%". A
        // row matches if either column contains its filter. Rows of Type 4 are always left out.
        Cursor c = db.query("Knowledge", null,
                "("+keyField1 + " LIKE ? OR " + keyField2 + " LIKE ?) AND Type != 4", new String[] { "%" + filter1 + "%", "%" + filter2 + "%" }, null,
                null, "EditDate DESC");
        c.moveToFirst();
        return c;
    }

    /**
     * Sets one integer column, named by keyField, on the row with the given Id. A missing Id
     * updates nothing.
     */
    public void updateKnowledgeInt(int recordId, int intValue, String keyField) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(keyField, intValue);
        db.update("Knowledge", values,
                "Id=?",
                new String[] { String.valueOf(recordId) });
    }

    /**
     * Writes both columns in a single update, so they change together on the same row.
     */
    public void updateKnowledgeIntAndLong(int recordId, int intValue,
            String keyField1, long longValue, String keyField2) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(keyField1, intValue);
        values.put(keyField2, longValue);
        db.update("Knowledge", values,
                "Id=?",
                new String[] { String.valueOf(recordId) });
    }

    /**
     * Keep this field mapping the same as in insertAlarm. The row to update is picked by getId.
     */
    public void updateAlarm(PatientRecord alarm) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("AlarmTime", alarm.getTimes());
        row.put("Title", alarm.getTitle());
        row.put("Detail", alarm.getDetail());
        row.put("AlarmType", alarm.getType());
        row.put("StartDate", alarm.getStartDate());
        row.put("EndDate", alarm.getEndDate());
        row.put("Ahead", alarm.getFrequency());
        db.update("Alarm", row, "Id=?",
                new String[] { String.valueOf(alarm.getId()) });
    }

    /**
     * Removes only the row with this Id. Ids with no row leave the table unchanged.
     */
    public void deleteAlarm(int alarmId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Alarm", "Id=?",
                new String[] { String.valueOf(alarmId) });
    }

    /**
     * AlarmTime receives getTimes and Ahead receives getFrequency. No Id is put, so the table
     * assigns one.
     */
    public void insertAlarm(PatientRecord alarm) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("AlarmTime", alarm.getTimes());
        row.put("Title", alarm.getTitle());
        row.put("Detail", alarm.getDetail());
        row.put("AlarmType", alarm.getType());
        row.put("StartDate", alarm.getStartDate());
        row.put("EndDate", alarm.getEndDate());
        row.put("Ahead", alarm.getFrequency());
        db.insert("Alarm", null, row);
    }

    /**
     * Changes only AlarmTime and leaves the other alarm columns as they are.
     */
    public void updateAlarmTime(int id, String time) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AlarmTime", time);
        db.update("Alarm", values, "Id=?",
                new String[] { String.valueOf(id) });
    }

    /**
     * The int is bound as text and compared with alarmType.
     */
    public Cursor queryAlarmsByType(int alarmType) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cr = db.query("Alarm", null,
                "alarmType=?",
                new String[] { String.valueOf(alarmType) }, null, null, null);
        cr.moveToFirst();
        return cr;
    }

    public Cursor queryAlarms() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("Alarm", null, null, null, null,
                null, null);
        c.moveToFirst();
        return c;
    }

    /**
     * Returns one row per distinct Province value across all hospitals.
     */
    public Cursor queryProvinces() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cr = db.rawQuery("SELECT distinct Province FROM Hospital", null);
        cr.moveToFirst();
        return cr;
    }

    /**
     * Lists the distinct cities for a single province, using the bound argument.
     */
    public Cursor queryCitiesByProvince(String province) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cr = db
                .rawQuery("SELECT distinct City FROM Hospital WHERE Province = ?",
                        new String[] { province });
        cr.moveToFirst();
        return cr;
    }

    public Cursor queryHospitals() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query(
                "Hospital", null, null, null, null, null, null);
        c.moveToFirst();
        return c;
    }

    /**
     * Both arguments must match for a row to be returned.
     */
    public Cursor queryHospitalsByLocation(String province, String city) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cr = db.rawQuery("SELECT * FROM Hospital WHERE Province = ? and City = ?",
                new String[] { province, city });
        cr.moveToFirst();
        return cr;
    }

    public Cursor queryHospitalById(String hid) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cr = db.query("Hospital", null,
                "Id=?", new String[] { hid }, null, null,
                null);
        // Id should identify a single row. If several rows match, the cursor sits on the last one
        // returned.
        cr.moveToLast();
        return cr;
    }

    /**
     * Upserts each item, then deletes the listed ids, all in one transaction. Because deletes run
     * after inserts, an id in both lists ends up removed.
     */
    public void replaceHospitals(List<AssessmentResult> items,
            List<String> deletionIds) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        try {
            for (AssessmentResult i : items) {
                // Text values are bound as arguments; numeric values are inlined.
                String sql = "INSERT OR REPLACE INTO Hospital (Id, Name, Latitude, Longitude, Location, Province, City, Phone, Introduction, Md5, Guid) VALUES ("
                        + i.getId() + ",?,"
                        + i.getLatitude() + "," + i.getLongitude()
                        + ",?,?,?,?,?,?,?);";
                // The eight bound values fill the placeholders in order: Name, Location, Province,
                // City, Phone, Introduction, Md5 and Guid. Location receives getAddress and
                // Introduction receives getDepartment. For object values, String.valueOf turns
                // null into the text "null", so that text is stored rather than SQL NULL.
                db.execSQL(sql, new Object[] {
                        String.valueOf(i.getName()),
                        String.valueOf(i.getAddress()),
                        String.valueOf(i.getProvinceName()),
                        String.valueOf(i.getCityName()),
                        String.valueOf(i.getPhone()),
                        String.valueOf(i.getDepartment()),
                        String.valueOf(i.getMd5()),
                        String.valueOf(i.getGuid()) });
            }
            // Each id is bound as text. An id with no row is a no-op.
            for (String item : deletionIds) {
                db.delete("Hospital", "Id=?", new String[] { item });
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void replaceKnowledge(List<ReminderEntry> items,
            List<String> deletionIds) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        try {
            // INSERT OR REPLACE rebuilds the whole row, so the two COALESCE subqueries read
            // IsAgree and IsFav from the existing row first. They keep the user's flags across a
            // sync. For example, an existing Id 7 with IsFav 1 keeps 1, while a new Id gets 0 for
            // both.
            for (ReminderEntry i : items) {
                // Text values are bound as arguments; numeric values are inlined.
                String sql = "INSERT OR REPLACE INTO Knowledge (Id, Type, Title, AgreeCount, Content, Guid, IsAgree, IsFav, Excerpt, GlobalId, Md5, EditDate"
                        + ") VALUES ("
                        + i.getId()
                        + ","
                        + i.getCategory()
                        + ",?,"
                        + i.getLikeCount()
                        + ",?,?,"
                        + "COALESCE((SELECT IsAgree FROM Knowledge WHERE Id = "+ i.getId()+"), 0)"
                        + ","
                        + "COALESCE((SELECT IsFav FROM Knowledge WHERE Id = "+ i.getId()+"), 0)"
                        + ",?,?,?,?);";
                // Bound in placeholder order as Title, Content, Guid, Excerpt, GlobalId, Md5 and
                // EditDate. Content receives getBody and Guid receives getFileId.
                db.execSQL(sql, new Object[] {
                        String.valueOf(i.getTitle()),
                        String.valueOf(i.getBody()),
                        String.valueOf(i.getFileId()),
                        String.valueOf(i.getExcerpt()),
                        String.valueOf(i.getGlobalId()),
                        String.valueOf(i.getMd5()),
                        String.valueOf(i.getUpdateDate()) });
            }
            // Deletions run after the upserts and inside the same transaction.
            for (String item : deletionIds) {
                db.delete("Knowledge", "Id=?",
                        new String[] { item });
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rows are matched on GlobalId, which replaceKnowledge fills from getGlobalId. AgreeCount takes
     * getLikeCount in both places. Entries with no matching GlobalId change nothing.
     */
    public void updateAgreeCounts(List<ReminderEntry> items) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        try {
            for (ReminderEntry article : items) {
                ContentValues values = new ContentValues();
                values.put("AgreeCount", article.getLikeCount());
                db.update("Knowledge", values,
                        "GlobalId=?",
                        new String[] { String.valueOf(article.getGlobalId()) });
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Cursor queryMedicines() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("Medicine", null, null,
                null, null, null, null);
        c.moveToFirst();
        return c;
    }

    /**
     * Deletes every row with this exact name, not just the first.
     */
    public void deleteMedicine(String med) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete("Medicine",
                "MedicineName=?",
                new String[] { med });
    }

    /**
     * Inserts a row holding only MedicineName. Any other columns keep their table defaults.
     */
    public void insertMedicine(String med) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues row = new ContentValues();
            row.put("MedicineName", med);
            db.insert("Medicine", null, row);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Only rows with a non-null FileName are returned.
     */
    public Cursor queryMedicinesWithFile() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("Medicine", null, "FileName is not null",
                null, null, null, null);
        c.moveToFirst();
        return c;
    }

    /**
     * Does nothing, so a version change leaves the existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
