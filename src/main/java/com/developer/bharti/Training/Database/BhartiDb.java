/*
 * Keeps the app's local SQLite store. One helper, normally obtained through getInstance, creates
 * twenty tables when the file is first opened and brings older files up to date in onUpgrade.
 * Insert methods copy a model's getters into ContentValues and add one row. Delete methods remove
 * the rows that match one or two bound text arguments. Get methods run a SELECT, walk the cursor
 * from the first row to the last, build a new model for each row, and return an empty list when
 * nothing matches. Every column apart from AutoId is declared TEXT, so numbers and flags are
 * stored as text. SavePP and SaveFeedback carry an UploadStatus that the two Update methods set to
 * "1" by ticket number, and deleteSavePP and deleteFeedback(String) remove rows by that status.
 */
package com.developer.bharti.Training.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.developer.bharti.Training.Model.AppAccuracyModel;
import com.developer.bharti.Training.Model.AttendenceModel;
import com.developer.bharti.Training.Model.Attendence_Pojo;
import com.developer.bharti.Training.Model.FeedbackModel;
import com.developer.bharti.Training.Model.LAModel;
import com.developer.bharti.Training.Model.LeaveData;
import com.developer.bharti.Training.Model.PuposeModel;
import com.developer.bharti.Training.Model.QR_Model;
import com.developer.bharti.Training.Model.QuestionModel;
import com.developer.bharti.Training.Model.SaveAll;
import com.developer.bharti.Training.Model.SavePrePost;
import com.developer.bharti.Training.Model.StartEndModel;
import com.developer.bharti.Training.Model.Training_Model;
import com.developer.bharti.Training.Model.UploadSummaryMod;
import com.developer.bharti.Training.Model.notification_model;

import java.util.ArrayList;

/**
 * As an SQLiteOpenHelper, the class opens the database file on the first getWritableDatabase call,
 * and onCreate or onUpgrade runs at that moment, depending on the version stored in the file. The
 * private String constants below are table and column names. Several of them, such as Leave,
 * Attendence and Notification, are table names; most are column names shared by several tables.
 */
public class BhartiDb extends SQLiteOpenHelper {
    /**
     * This is the file name given to SQLiteOpenHelper. Changing it makes the app open a new, empty
     * database beside the old one, and onCreate runs again for it.
     */
    private static final String DATABASE_Name = "BhartiTraning1";
    private static final String SubLabel ="SubLabel";
    /**
     * Date and DateTime are plain text columns. The queries compare Date with = against the exact
     * stored string, so SQL does no date parsing or range matching.
     */
    private static final String Date ="Date";
    private static final String DateTime ="DateTime";
    private static final String UserDetail = "UserDetail";
    /**
     * AutoId is the primary key of every table, declared INTEGER PRIMARY KEY AUTOINCREMENT, so
     * SQLite assigns it and does not reuse ids after deletes. No method here reads or filters on
     * it.
     */
    private static final String AutoId = "AutoId";
    /**
     * TID identifies a training in TrainingData, AssignData, SaveAllData and the pre and post
     * question tables. The question lookups take it as their first bound argument.
     */
    private static final String TID = "TID";
    private static final String StartDate = "StartDate";
    private static final String EndDate = "EndDate";
    private static final String GroupName = "GroupName";
    private static final String EmpName = "EmpName";
    private static final String EmpId = "EmpId";
    private static final String EmpEmail = "EmpEmail";
    private static final String EmpContact = "EmpContact";
    /**
     * EmpRole is stored in TrainingData and the three question tables. Every read and delete on
     * those tables also matches it, so a row stored under another role is invisible to a caller
     * who passes a different role.
     */
    private static final String EmpRole = "EmpRole";
    /**
     * getUserDetailsbyEmpId and deleteUserDetail filter UserDetail on this column, not on EmpId.
     */
    private static final String UserId = "UserId";
    private static final String Password = "Password";
    private static final String Traninig_Type = "Traninig_Type";
    private static final String SubTraning = "SubTraning";
    private static final String Pre = "Pre";
    private static final String Post = "Post";
    private static final String Video = "Video";
    private static final String Video1 = "Video1";
    private static final String StartEndData = "StartEndData";
    private static final String Accuracy = "Accuracy";
    private static final String Distance = "Distance";
    private static final String Event = "Event";
    private static final String LocationType = "LocationType";
    private static final String VersionCode = "VersionCode";
    private static final String Latitude = "Latitude";
    private static final String Longitude = "Longitude";
    private static final String Imei = "Imei";
    private static final String MinPostQust = "MinPostQust";
    private static final String MinPreQust = "MinPreQust";
    private static final String PostPercentage = "PostPercentage";
    private static final String PrePrecentage = "PrePrecentage";
    private static final String PreQuestion = "PreQuestion";
    private static final String PostQuestion = "PostQuestion";
    /**
     * Leave is used only as a table name; its rows have no EmpId column.
     */
    private static final String Leave = "Leave";
    private static final String LeaveDays = "LeaveDays";
    private static final String PreResult = "PreResult";
    private static final String PostResult = "PostResult";
    /**
     * ActualEmpId and AssignEmpid are the two employee columns of a Leave row.
     */
    private static final String ActualEmpId = "ActualEmpId";
    private static final String TicketType = "TicketType";
    private static final String Description = "Description";
    private static final String Question = "Question";
    private static final String Reason = "Reason";
    private static final String Title = "Title";
    private static final String Purpose ="Purpose";
    private static final String AssignEmpid ="AssignEmpid";
    private static final String PRQid = "PRQid";
    private static final String POQid = "POQid";
    /**
     * This answer column is shared by the PreQuestion, PostQuestion, FeedbackQuestion and SavePP
     * tables. The question tables also have a separate Answer column: the models receive PRAnswer
     * through setAnswer and Answer through setActualAns.
     */
    private static final String PRAnswer = "PRAnswer";
    private static final String QType = "QType";
    private static final String Image = "Image";
    private static final String OP1 = "OP1";
    private static final String OP2 = "OP2";
    private static final String OP3 = "OP3";
    private static final String OP4 = "OP4";
    /**
     * PostStatus, together with Status and DateTime, makes up a LastDays row for one ticket.
     */
    private static final String PostStatus = "PostStatus";
    private static final String Lang = "Lang";
    private static final String Answer = "Answer";
    private static final String OptionSize = "OptionSize";
    private static final String VedioStart = "VedioStart";
    private static final String VedioStop = "VedioStop";
    private static final String Post_StartTime = "Post_StartTime";
    private static final String Post_EndTime = "Post_EndTime";
    private static final String Pre_StartTime = "Pre_StartTime";
    private static final String Pre_EndTime = "Pre_EndTime";
    private static final String Task_Id = "Task_Id";
    /**
     * The stored column name is the lower-case "qrCode". SQLite matches column names without
     * regard to case, so no table can also hold a column spelled QrCode.
     */
    private static final String QrCode = "qrCode";
    private static final String Mobile = "Mobile";
    /**
     * The field is called AttendType, but the column it names is ALType, used in SaveAttendence
     * and ALData. SQL and ContentValues must use this constant, not the field's spelling.
     */
    private static final String AttendType = "ALType";
    /**
     * Notification is both a table name and this constant. The table is filtered by EmpId in
     * getNotificatioData and deleteNotificationData.
     */
    private static final String Notification = "Notification";
    private static final String UImage = "UImage";
    private static final String USign = "USign";


    /**
     * isQRScan is kept as text per site and employee in QRCodeMaster and returned unchanged by
     * getQRCodeSiteID.
     */
    private static final String isQRScan = "isQRScan";
    private static final String PuposeOfVisit = "PuposeOfVisit";
    /**
     * Attendence holds a short record (date, time, purpose, site) per employee. The fuller record
     * with location, image and signature lives in SaveAttendence.
     */
    private static final String Attendence = "Attendence";
    private static final String PuposeSubCat = "PuposeSubCat";
    private static final String PurposeLabel = "PurposeLabel";
    private static final String Time ="Time";
    private static final String NotificationId ="NotificationId";
    /**
     * SavePP holds per-ticket pre and post answers with an UploadStatus flag.
     */
    private static final String SavePP = "SavePP";
    /**
     * SaveAllData holds one summary row per training attempt, with timings, results and
     * percentages, keyed for removal by TICKET_NUM.
     */
    private static final String SaveAllData = "SaveAllData";


    private static final String TrainingType = "TrainingType";
    private static final String TrainingData = "TrainingData";
    private static final String TrainingLogo="TrainingLogo";
    /**
     * SiteLat_Long maps an employee's sites to coordinates and can be searched by employee or by
     * InfratelSiteID.
     */
    private static final String SiteLat_Long = "SiteLat_Long";
    private static final String InfratelSiteID = "InfratelSiteID";
    private static final String QRCodeMaster = "QRCodeMaster";
    private static final String AssignData = "AssignData";
    private static final String LastDays = "LastDays";
    /**
     * SaveAttendence holds full attendance records. deleteAttendence removes them by TimeStamp.
     */
    private static final String SaveAttendence = "SaveAttendence";
    private static final String Location = "Location";
    private static final String TimeStamp = "TimeStamp";
    private static final String SiteId = "SiteId";
    /**
     * ALData rows are written by insertLAData and read per employee, or per employee and
     * StartDate.
     */
    private static final String ALData = "ALData";
    /**
     * UploadStatus is a text flag column in SavePP, SaveFeedback and ALData. UpdateFeedback and
     * UpdateSavePrePOst write "1"; any other value comes from the model passed to
     * insertSavePrePostData or insertLAData.
     */
    private static final String UploadStatus = "UploadStatus";




    /**
     * FID identifies a feedback form in FeedbackQuestion and SaveFeedback. Both feedback question
     * lookups filter on it.
     */
    private static final String FID = "FID";
    private static final String FANSWER = "FANSWER";
    private static final String FEEDBACK_START = "FEEDBACK_START";
    private static final String FEEDBACK_STOP = "FEEDBACK_STOP";
    /**
     * The ticket number column exists in AssignData, SavePP, SaveFeedback, SaveAllData, LastDays
     * and StartEndData. UpdateFeedback, UpdateSavePrePOst, getFeedback, getSavePrePost and several
     * deletes match on it.
     */
    private static final String TICKET_NUM = "TICKET_NUM";
    private static final String SaveFeedback = "SaveFeedback";
    private static final String FeedbackQuestion = "FeedbackQuestion";
    /**
     * Netaccuracy, Gpsaccuracy, GpsDistance and NetDistance are the four value columns of the
     * SiteAccuracy table.
     */
    private static final String Netaccuracy = "Netaccuracy";
    private static final String Gpsaccuracy = "Gpsaccuracy";
    /**
     * SiteAccuracy is a table name. Its rows are read back as numbers by getServerAccu.
     */
    private static final String SiteAccuracy = "SiteAccuracy";

    private static final String GpsDistance = "GpsDistance";
    private static final String NetDistance = "NetDistance";


    /**
     * OP5 to OP8 exist only in FeedbackQuestion. The pre and post question tables stop at OP4.
     */
    private static final String OP5 = "OP5";
    private static final String OP6 = "OP6";
    private static final String OP7 = "OP7";
    private static final String OP8 = "OP8";
    /**
     * Status is used in LastDays and ALData and is read back unchanged by getLastDays and the
     * ALData lookups.
     */
    private static final String Status = "Status";
    /**
     * MediaType is the only public column constant, so other classes can name this column
     * directly.
     */
    public static final String MediaType = "MediaType";
    /**
     * The duration column exists in fresh files from onCreate and is added to upgraded files by
     * onUpgrade case 2. The TrainingData reads that copy it depend on one of those having run.
     */
    private static final String duration = "duration";


    /**
     * getInstance fills this shared instance. The field is public and not final, so code elsewhere
     * can read it before it is set, when it is still null, or replace it.
     */
    public static BhartiDb bhartiDb;

    /**
     * The constructor is public, so an instance built with new exists beside the one getInstance
     * hands out. The insert methods write through whichever BhartiDb is passed as their db
     * argument, not through this.
     */
    public BhartiDb(Context context) {
        super(context, DATABASE_Name, null, DATABASE_VERSION);
    }

    /**
     * Because the method is synchronized, the null check and the assignment happen as one step,
     * and two threads calling at once get the same instance. Only the application context is kept,
     * so a short-lived Activity passed in is not held by the static field.
     */
    public static synchronized BhartiDb getInstance(Context context) {
        if (bhartiDb == null) {
            bhartiDb = new BhartiDb(context.getApplicationContext());
        }
        return bhartiDb;
    }
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the old number, so each
     * increase needs a matching case there. This class does not override onDowngrade, whose
     * default throws, so a file with a higher stored version cannot be opened by this build.
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * Runs only when the database file does not exist yet. It builds the current schema directly,
     * so it must produce the same tables that onUpgrade produces for older files.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Nothing makes UserId or EmpId unique here, so storing the same user twice gives two
        // rows, and getUserDetailsbyEmpId returns both.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+ UserDetail+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+EmpId+" TEXT , "+EmpName+" TEXT , "+EmpEmail+" TEXT , "+EmpContact+" TEXT , "+EmpRole+" TEXT , "+UserId+" TEXT , "+Password+" TEXT );");
        // TrainingData has seventeen text columns besides AutoId and includes duration, which
        // onUpgrade case 2 adds to older files.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+TrainingData+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+Task_Id+" TEXT , "+TID+" TEXT , "+Traninig_Type+" TEXT , "+SubTraning+" TEXT , "+Pre+" TEXT , "+Post+" TEXT , "+TrainingLogo+" TEXT,"+Video+" TEXT , "+Video1+" TEXT , "+EmpId+" TEXT , "+PrePrecentage+" TEXT , "+PostPercentage+" TEXT , "+MinPostQust+" TEXT , "+MinPreQust+" TEXT , "+MediaType+" TEXT , "+duration+" TEXT , "+EmpRole+" TEXT );");
        // The question id is stored in PRQid. Options stop at OP4, and OptionSize is stored as
        // text next to them.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+PreQuestion+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+TID+" TEXT , "+PRQid+" TEXT , "+EmpId+" TEXT , "+Question+" TEXT , "+PRAnswer+" TEXT , "+QType+" TEXT , "+Image+" TEXT , "+OP1+" TEXT , "+OP2+" TEXT , "+OP3+" TEXT , "+OP4+" TEXT , "+Lang+" TEXT , "+Answer+" TEXT , "+OptionSize+" TEXT , "+EmpRole+" TEXT );");
        // The feedback question table is keyed by FID instead of TID, holds up to eight options,
        // and reuses PRQid for its question id.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+FeedbackQuestion+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+FID+" TEXT , "+PRQid+" TEXT , "+EmpId+" TEXT , "+Question+" TEXT , "+PRAnswer+" TEXT , "+QType+" TEXT , "+Image+" TEXT , "+OP1+" TEXT , "+OP2+" TEXT , "+OP3+" TEXT , "+OP4+" TEXT , "+OP5+" TEXT , "+OP6+" TEXT , "+OP7+" TEXT , "+OP8+" TEXT , "+Lang+" TEXT , "+Answer+" TEXT , "+OptionSize+" TEXT , "+EmpRole+" TEXT );");
        // The same layout as PreQuestion, except that the question id column is POQid. The answer
        // still goes into the shared PRAnswer column.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+PostQuestion+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+TID+" TEXT , "+POQid+" TEXT , "+EmpId+" TEXT , "+Question+" TEXT , "+PRAnswer+" TEXT , "+QType+" TEXT , "+Image+" TEXT , "+OP1+" TEXT , "+OP2+" TEXT , "+OP3+" TEXT , "+OP4+" TEXT , "+Lang+" TEXT , "+Answer+" TEXT , "+OptionSize+" TEXT , "+EmpRole+" TEXT );");
        // A site in QRCodeMaster can appear once per employee, because EmpId is stored with each
        // row and nothing is unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+QRCodeMaster+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+InfratelSiteID+" TEXT , "+EmpId+" TEXT , "+isQRScan+" TEXT , "+QrCode+" TEXT );");
        // Coordinates are kept as text; callers receive them as Strings through Attendence_Pojo.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+SiteLat_Long+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+InfratelSiteID+" TEXT , "+SiteId+" TEXT , "+Latitude+" TEXT , "+EmpId+" TEXT , "+Longitude+" TEXT );");
        // AssignData stores TICKET_NUM and Date, which TrainingData lacks. Its rows can be cleared
        // per employee or per ticket.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+AssignData+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+Task_Id+" TEXT , "+TID+" TEXT , "+Traninig_Type+" TEXT , "+SubTraning+" TEXT , "+Pre+" TEXT , "+Post+" TEXT , "+Video+" TEXT , "+TrainingLogo+" TEXT , "+TICKET_NUM+" TEXT , "+Date+" TEXT , "+MediaType+" TEXT , "+EmpId+" TEXT );");
        // The four values are declared TEXT, but getServerAccu reads them with getFloat and
        // getDouble, and SQLite converts the stored text back to numbers on the way out.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+SiteAccuracy+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+Gpsaccuracy+" TEXT , "+GpsDistance+" TEXT , "+Netaccuracy+" TEXT , "+NetDistance+" TEXT );");
        // One SavePP row can carry both a pre and a post question id for a ticket, with its answer
        // and upload flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+SavePP+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+PRQid+" TEXT , "+POQid+" TEXT , "+PRAnswer+" TEXT , "+UploadStatus+" TEXT , "+TICKET_NUM+" TEXT );");
        // Must stay identical to the SaveFeedback definition in onUpgrade case 1 with the
        // UploadStatus column that case 3 adds. Otherwise upgraded and fresh installs end up with
        // different tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+SaveFeedback+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+FID+" TEXT , "+FANSWER+" TEXT , "+FEEDBACK_START+" TEXT , "+FEEDBACK_STOP+" TEXT , "+TICKET_NUM+" TEXT , "+UploadStatus+" TEXT );");
        // "Text" in lower case is the same type as TEXT in SQLite, so TID gets text affinity like
        // the other columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+SaveAllData+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+Task_Id+" TEXT , "+TID+" Text , "+Post_StartTime+" TEXT , "+Post_EndTime+" TEXT , "+Pre_StartTime+" TEXT , "+Pre_EndTime+" TEXT , "+Traninig_Type+" TEXT , "+EmpId+" TEXT , "+VedioStart+" TEXT , "+VedioStop+" TEXT , "+PostResult+" TEXT , "+PreResult+" TEXT , "+PrePrecentage+" TEXT , "+PostPercentage+" TEXT , "+TicketType+" TEXT , "+TICKET_NUM+" TEXT );");
        // SaveAttendence stores the full attendance record. TimeStamp is the value
        // deleteAttendence matches, so it works as the key for removal.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+SaveAttendence+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+EmpId+" TEXT , "+SiteId+" Text , "+Latitude+" TEXT , "+Longitude+" TEXT , "+UImage+" TEXT , "+Mobile+" TEXT , "+USign+" TEXT , "+Distance+" TEXT , "+DateTime+" TEXT , "+Purpose+" TEXT , "+Reason+" TEXT , "+TimeStamp+" TEXT , "+AttendType+" TEXT , "+QrCode+" TEXT );");
        // Attendence is looked up by employee, or by employee and Date. Its Time and Date are
        // stored separately as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+Attendence+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+EmpId+" TEXT , "+Date+" TEXT , "+SiteId+" TEXT , "+Time+" TEXT , "+Purpose+" TEXT );");
        // LastDays holds one status row per ticket and employee, cleared per employee by
        // deleteAllLAst.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+LastDays+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+TICKET_NUM+" TEXT , "+DateTime+" TEXT , "+EmpId+" TEXT , "+PostStatus+" TEXT , "+Status+" TEXT );");
        // Leave has no EmpId column; rows are tied to ActualEmpId and AssignEmpid, and removed by
        // TimeStamp.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+Leave+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+ActualEmpId+" TEXT , "+StartDate+" TEXT , "+EndDate+" TEXT , "+Reason+" TEXT , "+LeaveDays+" TEXT , "+AssignEmpid+" TEXT , "+TimeStamp+" TEXT , "+Location+" TEXT );");
        // ALData keeps UploadStatus beside the visit data, but no method here updates it; it is
        // written only by insertLAData.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+ALData+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+EmpId+" TEXT , "+StartDate+" TEXT , "+EndDate+" TEXT , "+Purpose+" TEXT , "+SiteId+" TEXT , "+AttendType+" TEXT , "+Status+" TEXT , "+AssignEmpid+" TEXT , "+UploadStatus+" TEXT );");
        // PuposeOfVisit pairs a label with a sub-category per employee. getpurposeDataForLabel
        // filters on the label.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+PuposeOfVisit+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+PurposeLabel+" TEXT , "+PuposeSubCat+" TEXT , "+EmpId+" TEXT );");
        // NotificationId is stored as text and not treated as unique, so the same notification
        // inserted twice is listed twice.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+Notification+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+Date+" TEXT , "+Description+" TEXT , "+EmpId+" TEXT , "+NotificationId+" TEXT , "+Image+" TEXT , "+Title+" TEXT );");
        // StartEndData stores the site id in its SiteId column. Rows are removed only by the Event
        // and ticket pair in deleteStartend.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+StartEndData+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+Accuracy+" TEXT , "+EmpId+" TEXT , "+Distance+" TEXT , "+Event+" TEXT , "+Latitude+" TEXT , "+Longitude+" TEXT , "+LocationType+" TEXT , "+VersionCode+" TEXT , "+SiteId+" TEXT , "+Imei+" TEXT , "+TICKET_NUM+" TEXT );");



    }

    /**
     * Called when the file's stored version is below DATABASE_VERSION. SQLiteOpenHelper runs it
     * inside a transaction, so a failing statement rolls back every step and leaves the stored
     * version unchanged. Example: a version 2 file enters case 2 and adds TrainingData.duration,
     * falls into case 3 and adds SaveFeedback.UploadStatus, then stops at default.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each step falls through to the next so older schemas get every later change.
        switch (oldVersion) {
            case 1:
                // Version 1 files have no SaveFeedback table. It is created here without
                // UploadStatus because case 3 adds that column next; creating it with the column
                // would make that ALTER fail with a duplicate column error.
                db.execSQL("CREATE TABLE IF NOT EXISTS "+SaveFeedback+" ( "+AutoId+" INTEGER PRIMARY KEY AUTOINCREMENT , "+FID+" TEXT , "+FANSWER+" TEXT , "+FEEDBACK_START+" TEXT , "+FEEDBACK_STOP+" TEXT , "+TICKET_NUM+" TEXT );");
            case 2:
                // ADD COLUMN fails if the column already exists, so this step must run only for
                // files whose TrainingData lacks duration. Rows that already exist get NULL in the
                // new column.
                db.execSQL("ALTER TABLE "+TrainingData+" ADD COLUMN "+duration+" TEXT;");
            // UpdateFeedback and deleteFeedback mark and clear SaveFeedback rows by UploadStatus,
            // which versions 1 to 3 lack.
            case 3:
                // Rows already in SaveFeedback get NULL here, and no deleteFeedback(String) call
                // can match them until UpdateFeedback sets a value.
                db.execSQL("ALTER TABLE "+SaveFeedback+" ADD COLUMN "+UploadStatus+" TEXT;");
            // Any other old version reaches here and changes nothing. A future version needs its
            // own case above default, kept in version order so that fall-through still applies
            // every earlier step.
            default:
                break;
        }
    }

    //All Insert Methods
    public void insertAccu(AppAccuracyModel ref , BhartiDb db){
        // This writes through the connection of the db argument, not through this helper. Each
        // insert method here works the same way.
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        // The four getter results go into TEXT columns; getServerAccu later reads them back as
        // float and double.
        data.put(Gpsaccuracy,ref.getGpsAccuracy());
        data.put(GpsDistance,ref.getGpsDistance());
        data.put(Netaccuracy,ref.getNetworkAccuracy());
        data.put(NetDistance,ref.getNetworkDistanc());

        // insert returns the new row id, or -1 when the row cannot be written, and that result is
        // not handed back to the caller.
        sql.insert(SiteAccuracy,null,data);
    }
    /**
     * Copies one Training_Model into AssignData, including TICKET_NUM and Date, which
     * insertTraningData does not store. Rows are read back per employee by getAssignDataByEmpId.
     */
    public void insertAsssignData(Training_Model ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(TID, ref.getTID());
        data.put(MediaType, ref.getMediaType());
        data.put(Traninig_Type, ref.getTraining_Type());
        data.put(SubTraning, ref.getSub_Training());

        data.put(Pre, ref.getIsPre());
        data.put(Post, ref.getIsPost());
        data.put(TrainingLogo, ref.getLogoUrl());
        data.put(Video, ref.getVideo());
        data.put(EmpId, ref.getEmpId());
        data.put(TICKET_NUM, ref.getTICKET_NUM());
        data.put(Task_Id,ref.getTaskId());
        data.put(Date,ref.getDate());
        sql.insert(AssignData,null,data);
    }
    /**
     * Fills all seventeen TrainingData columns besides AutoId. The EmpRole and EmpId values
     * matter: every TrainingData read and delete filters on both, so a row stored with a different
     * role is never found by those calls.
     */
    public void insertTraningData(Training_Model ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(TID, ref.getTID());
        data.put(Traninig_Type, ref.getTraining_Type());
        data.put(SubTraning, ref.getSub_Training());
        data.put(MediaType, ref.getMediaType());

        data.put(Pre, ref.getIsPre());
        data.put(Post, ref.getIsPost());
        data.put(Video, ref.getVideo());
        data.put(EmpRole, ref.getEmpRole());
        data.put(EmpId, ref.getEmpId());
        data.put(TrainingLogo, ref.getLogoUrl());
        data.put(Task_Id, ref.getTaskId());
        data.put(Video1, ref.getVedio1());
        data.put(PrePrecentage, ref.getPrePercentage());
        data.put(PostPercentage, ref.getPostPercentatge());
        data.put(MinPostQust, ref.getMinPostQust());
        // MediaType is put a second time. ContentValues keeps one value per key, so this put
        // replaces the earlier one with the same getter result.
        data.put(MediaType, ref.getMediaType());
        data.put(MinPreQust, ref.getMinPreQust());
        data.put(duration, ref.getDuration());

        sql.insert(TrainingData,null,data);
    }
    /**
     * QRCodeMaster rows keep the employee id, though getQRCodeSiteID searches by site only.
     * deleteQRCode clears them per employee.
     */
    public void insertQrCode(QR_Model ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(EmpId, ref.getEmpId());
        data.put(InfratelSiteID, ref.getInfratelSiteId());
        data.put(QrCode,ref.getQrCode());
        data.put(isQRScan,ref.getIsQRScan());


        sql.insert(QRCodeMaster,null,data);
    }
    /**
     * The site id from getInfratelSiteId is stored in the SiteId column, and getStartEndData hands
     * it back through setInfratelSiteId.
     */
    public void insertStartEndData(StartEndModel ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(Accuracy, ref.getAccuracy());
        data.put(Distance, ref.getDistance());
        data.put(EmpId, ref.getEmployeeId());
        data.put(Latitude, ref.getLatitude());
        data.put(Longitude, ref.getLongitude());
        data.put(LocationType, ref.getLocationType());
        data.put(VersionCode, ref.getVersionCode());
        // Longitude is put again with the same getter, so the stored value does not change.
        data.put(Longitude, ref.getLongitude());
        data.put(SiteId, ref.getInfratelSiteId());
        data.put(TICKET_NUM, ref.getTicketNumber());
        data.put(Event, ref.getEvent());
        data.put(Imei, ref.getImei());

        // Rows stay until deleteStartend removes them by Event and ticket number together.
        sql.insert(StartEndData,null,data);
    }
    /**
     * Stores both InfratelSiteID and SiteId for one employee. getSiteDetail finds the row by
     * employee, and getSiteDetailbyInfratelId finds it by InfratelSiteID.
     */
    public void insertSiteLAt_Long(Attendence_Pojo ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(EmpId, ref.getEmpId());
        data.put(InfratelSiteID, ref.getInfratelSiteId());
        data.put(SiteId,ref.getSiteId());
        data.put(Latitude,ref.getLatitude());
        data.put(Longitude,ref.getLongitude());

        sql.insert(SiteLat_Long,null,data);
    }
    /**
     * Leave rows are tied to ActualEmpId and AssignEmpid, not EmpId, and deleteLeave removes them
     * by the TimeStamp written here.
     */
    public void insertLeave(LeaveData ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(ActualEmpId,  ref.getActualEmpId());
        data.put(StartDate,  ref.getStartDate());
        data.put(EndDate,  ref.getEndDate());
        data.put(Reason,  ref.getReason());
        data.put(LeaveDays,  ref.getLeaveDays());
        data.put(AssignEmpid,  ref.getAssignEmpId());
        data.put(Location,  ref.getLocation());
        data.put(TimeStamp,  ref.getTimeStamp());
        sql.insert(Leave,null,data);
    }

    /**
     * The question id goes to PRQid and the model's answer to PRAnswer, while getActualAns fills
     * the separate Answer column. No check for an existing row is made, so storing the same
     * question twice makes the lookups return it twice.
     */
    public void insertPreQuestData(QuestionModel ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(TID,  ref.getTID());
        data.put(PRQid,  ref.getId());
        data.put(Question,  ref.getQuestion());
        data.put(OptionSize,  ref.getOptionSize());
        data.put(PRAnswer,  ref.getAnswer());
        data.put(QType,  ref.getType());
        data.put(Image,  ref.getImage());
        data.put(OP1,  ref.getOp1());
        data.put(OP2,  ref.getOp2());
        data.put(OP3,  ref.getOp3());
        data.put(OP4,  ref.getOp4());
        data.put(Lang,  ref.getLang());
        data.put(EmpRole,  ref.getEmpRole());
        data.put(Answer,  ref.getActualAns());
        data.put(EmpId,  ref.getEmpId());

        sql.insert(PreQuestion,null,data);
    }
    /**
     * Same layout as insertPreQuestData, but the question id goes to POQid. The answer still uses
     * the PRAnswer column that PostQuestion shares by name.
     */
    public void insertPostQuestData(QuestionModel ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(TID,  ref.getTID());
        data.put(POQid,  ref.getId());
        data.put(Question,  ref.getQuestion());
        data.put(OptionSize,  ref.getOptionSize());
        data.put(PRAnswer,  ref.getAnswer());
        data.put(QType,  ref.getType());
        data.put(Image,  ref.getImage());
        data.put(OP1,  ref.getOp1());
        data.put(OP2,  ref.getOp2());
        data.put(OP3,  ref.getOp3());
        data.put(OP4,  ref.getOp4());
        data.put(Lang,  ref.getLang());
        data.put(EmpRole,  ref.getEmpRole());
        data.put(Answer,  ref.getActualAns());
        data.put(EmpId,  ref.getEmpId());

        sql.insert(PostQuestion,null,data);
    }
    /**
     * Stores one user row. getUserDetailsbyEmpId later matches on the UserId value written here,
     * not on EmpId.
     */
    public void insertUserData(UserDetailPojo ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(EmpId, ref.getEmpId());
        data.put(EmpName, ref.getEmpName());
        data.put(EmpEmail, ref.getEmailId());
        data.put(UserId,  ref.getUserId());
        data.put(EmpRole,  ref.getEmpRole());
                data.put(EmpContact,  ref.getEmpContact());
        data.put(Password,  ref.getPasssword());

        sql.insert(UserDetail,null,data);
    }
    /**
     * Writes all sixteen SaveAllData columns besides AutoId. The three SaveAll lookups differ in
     * which of these they copy back.
     */
    public void insertSaveAll(SaveAll ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(Task_Id, ref.getTaskid());
        data.put(Post_StartTime, ref.getPost_Start());
        data.put(Post_EndTime, ref.getPost_Stop());
        data.put(Pre_StartTime, ref.getPre_Start());
        data.put(Pre_EndTime, ref.getPre_Stop());
        data.put(VedioStart, ref.getVedio_Start());
        data.put(VedioStop, ref.getVedio_Stop());
        data.put(TID, ref.getTid());
        data.put(EmpId, ref.getEmpId());
        data.put(TICKET_NUM, ref.getTicketNum());
        data.put(Traninig_Type, ref.getTraningType());

        data.put(PostResult, ref.getPostResult());
        data.put(PreResult, ref.getPreResult());
        data.put( PostPercentage, ref.getPostPercentage());
        data.put(PrePrecentage, ref.getPrePercentage());
        data.put(TicketType, ref.getTicketType());

        sql.insert(SaveAllData,null,data);
    }
    /**
     * Writes the full record to SaveAttendence, which getAttendenceData returns and
     * deleteAttendence clears by TimeStamp. The same AttendenceModel type feeds
     * insertAttendeceData, which writes only date, time, purpose and site to Attendence.
     */
    public void insertAttence(AttendenceModel ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(EmpId, ref.getEmpid());
        data.put(SiteId, ref.getSiteId());
        data.put(QrCode, ref.getQrCode());
        data.put(UImage, ref.getImage());
        data.put(USign, ref.getSign());
        data.put(Latitude, ref.getLatitude());
        data.put(Longitude, ref.getLongitue());
        data.put(Distance, ref.getDistance());
        data.put(DateTime, ref.getDateTime());
        data.put(Purpose, ref.getPurpose());
        data.put(Reason, ref.getReason());
        data.put(Mobile, ref.getMobile());
        data.put(TimeStamp, ref.getTimeStamp());
        // The attend type is stored in the column named ALType.
        data.put(AttendType, ref.getAttendType());

        sql.insert(SaveAttendence,null,data);
    }
    /**
     * UploadStatus comes from the model here. UpdateSavePrePOst later sets it to "1" for a whole
     * ticket at once.
     */
    public void insertSavePrePostData(SavePrePost ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(POQid, ref.getPoQid());
        data.put(PRQid, ref.getPreQid());
        data.put(PRAnswer, ref.getAnswer());
        data.put(TICKET_NUM, ref.getTicketNum());
        data.put(UploadStatus, ref.getUploadStatus());

        sql.insert(SavePP,null,data);
    }
    /**
     * Writes the short attendance record that getAttendceData and getAttendceDatabyDate read. Date
     * and Time are stored exactly as the model gives them.
     */
    public void insertAttendeceData(AttendenceModel ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(EmpId, ref.getEmpid());
        data.put(Date, ref.getDate());
        data.put(Time, ref.getTime());
        data.put(Purpose, ref.getPurpose());
        data.put(SiteId, ref.getSiteId());

        sql.insert(Attendence,null,data);
    }
    /**
     * Same as the pre-question insert plus FID and options OP5 to OP8. The question id again goes
     * to PRQid.
     */
    public void insertFeedbackQuestData(QuestionModel ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(FID,  ref.getFid());
        data.put(PRQid,  ref.getId());
        data.put(Question,  ref.getQuestion());
        data.put(OptionSize,  ref.getOptionSize());
        data.put(PRAnswer,  ref.getAnswer());
        data.put(QType,  ref.getType());
        data.put(Image,  ref.getImage());
        data.put(OP1,  ref.getOp1());
        data.put(OP2,  ref.getOp2());
        data.put(OP3,  ref.getOp3());
        data.put(OP4,  ref.getOp4());
        data.put(OP5,  ref.getOp5());
        data.put(OP6,  ref.getOp6());
        data.put(OP7,  ref.getOp7());
        data.put(OP8,  ref.getOp8());
        data.put(Lang,  ref.getLang());
        data.put(EmpRole,  ref.getEmpRole());
        data.put(Answer,  ref.getActualAns());
        data.put(EmpId,  ref.getEmpId());

        sql.insert(FeedbackQuestion,null,data);
    }
    /**
     * UploadStatus is not put, so a new SaveFeedback row holds NULL there until UpdateFeedback
     * sets "1" for its ticket.
     */
    public void insertFeedbackData(FeedbackModel ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(FID, ref.getFID());
        data.put(FANSWER, ref.getFANSWER());
        data.put(TICKET_NUM, ref.getTicketNum());
        data.put(FEEDBACK_START, ref.getFEEDBACK_START());
        data.put(FEEDBACK_STOP, ref.getFEEDBACK_STOP());
        sql.insert(SaveFeedback,null,data);
    }
    /**
     * Rows are read back per employee by getLastDays.
     */
    public void insertLastDays(UploadSummaryMod ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(TICKET_NUM, ref.getTktNo());
        data.put(Status, ref.getStatus());
        data.put(DateTime, ref.getDate());
        data.put(EmpId, ref.getEmpid());
        data.put(PostStatus, ref.getPostStatus());
        sql.insert(LastDays,null,data);
    }
    /**
     * Every column of a Notification row is filled from the model.
     */
    public void insertNotification(notification_model ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(EmpId, ref.getEmpId());
        data.put(Description, ref.getDescription());
        data.put(Date, ref.getDate());
        data.put(NotificationId, ref.getNotificatioId());
        // EmpId is put a second time; the map keeps one entry, so the stored value is unchanged.
        data.put(EmpId, ref.getEmpId());
        data.put(Title, ref.getTitle());
        data.put(Image, ref.getImage());
        sql.insert(Notification,null,data);
    }
    /**
     * The model's getFromDate lands in StartDate and getType in the ALType column.
     * getLADataForType(String, String) later matches StartDate by exact text.
     */
    public void insertLAData(LAModel ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(StartDate, ref.getFromDate());
        data.put(EndDate, ref.getEndDate());
        data.put(Purpose, ref.getPurpose());
        data.put(SiteId, ref.getSiteID());
        data.put(AttendType, ref.getType());
        data.put(EmpId, ref.getEmpId());
        data.put(AssignEmpid, ref.getAssignEmpid());
        data.put(Status, ref.getStatus());
        data.put(UploadStatus, ref.getUploadStatus());
        sql.insert(ALData,null,data);
    }
    /**
     * Each call adds a row even if the same label and sub-category already exist for the employee.
     */
    public void insertPuposeOfVisit(PuposeModel ref , BhartiDb db){
        SQLiteDatabase sql =db.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(EmpId, ref.getEmpId());
        data.put(PurposeLabel, ref.getLabel());
        data.put(PuposeSubCat, ref.getSubCat());

        sql.insert(PuposeOfVisit,null,data);
    }


    //delete Methods
    public int deleteFeedback(String uploadstatus){
        // This overload clears SaveFeedback by UploadStatus; the two-argument deleteFeedback below
        // works on FeedbackQuestion instead. = never matches NULL, so rows that still hold NULL
        // are kept whatever value is passed.
        SQLiteDatabase sql = this.getWritableDatabase();
        // With a String argument, String.valueOf resolves to valueOf(Object), which turns null
        // into the text "null". A null argument therefore binds that four-letter string instead of
        // throwing, and the same holds for every bound argument in this class.
        int delete=sql.delete(SaveFeedback, UploadStatus + " = ?", new String[]{String.valueOf(uploadstatus)});
        return delete;
    }
    public int deleteAccuracy(){
        // A null where clause deletes all SiteAccuracy rows.
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(SiteAccuracy, null, null);
        return delete;
    }
    /**
     * Marks all SaveFeedback rows of one ticket with UploadStatus "1", after which
     * deleteFeedback("1") can remove them.
     */
    public void UpdateFeedback(String ticketNumber) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(UploadStatus,"1");


            // update returns the number of changed rows, which is discarded. A ticket with no rows
            // is not treated as an error.
            db.update(SaveFeedback, values, TICKET_NUM + " = ?", new String[]{String.valueOf(ticketNumber)});

            // close shuts this helper's connection, and the next getWritableDatabase call opens it
            // again.
            db.close();

        } catch (NullPointerException e) {
            // Only NullPointerException is caught. getStackTrace returns the trace without
            // printing it, so such a failure leaves no output. Any other exception propagates, and
            // close is then skipped.
            e.getStackTrace();
        }
    }
    /**
     * Same steps as UpdateFeedback but on SavePP, pairing with deleteSavePP("1"), or with
     * deleteSavePPbytkt for the same ticket.
     */
    public void UpdateSavePrePOst(String ticketNumber) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(UploadStatus,"1");


            // All SavePP rows of the ticket are set to "1", whatever status they held before.
            db.update(SavePP, values, TICKET_NUM + " = ?", new String[]{String.valueOf(ticketNumber)});

            db.close();

        } catch (NullPointerException e) {
            e.getStackTrace();
        }
    }
    /**
     * Removes only this employee's QR rows; rows other employees stored for the same site stay.
     */
    public int deleteQRCode(String empId){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(QRCodeMaster, EmpId + " = ?", new String[]{String.valueOf(empId)});
        return delete;
    }
    /**
     * Clears the employee's LastDays rows.
     */
    public int deleteAllLAst(String emoId){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(LastDays, EmpId + " = ?", new String[]{String.valueOf(emoId)});
        return delete;
    }
    /**
     * Binds the first argument to EmpRole and the second to EmpId, as the parameter names
     * say, so callers must pass the role first. A row is removed only when both match.
     */
    public int deletePreQust(String role ,String empId){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(PreQuestion, EmpRole + " = ? AND " + EmpId + " = ?", new String[]{String.valueOf(role), String.valueOf(empId)});
        return delete;
    }
    /**
     * Both Event and ticket number must match, so other events recorded for the same ticket stay.
     */
    public int deleteStartend(String event , String ticket){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(StartEndData, Event + " = ? AND " + TICKET_NUM + " = ?", new String[]{String.valueOf(event), String.valueOf(ticket)});
        return delete;
    }
    /**
     * Binds the role first and the employee id second, as deletePreQust does.
     */
    public int deletePostQust(String role ,String empId){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(PostQuestion, EmpRole + " = ? AND " + EmpId + " = ?", new String[]{String.valueOf(role), String.valueOf(empId)});
        return delete;
    }
    /**
     * Clears every Notification row stored for the employee.
     */
    public int deleteNotificationData(String Emoid){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(Notification, EmpId + " = ?", new String[]{String.valueOf(Emoid)});
        return delete;
    }
    /**
     * Clears the employee's SiteLat_Long rows, after which getSiteDetail returns an empty list for
     * that employee.
     */
    public int deleteSiteLat_Long(String empId){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(SiteLat_Long, EmpId + " = ?", new String[]{String.valueOf(empId)});
        return delete;
    }
    /**
     * Removes a ticket's SavePP rows whatever their UploadStatus.
     */
    public int deleteSavePPbytkt(String ticketNum){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(SavePP, TICKET_NUM + " = ?", new String[]{String.valueOf(ticketNum)});
        return delete;
    }
    /**
     * Removes SavePP rows by flag value across all tickets; rows whose UploadStatus is NULL are
     * not matched.
     */
    public int deleteSavePP(String uploadStatus){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(SavePP, UploadStatus + " = ?", new String[]{String.valueOf(uploadStatus)});
        return delete;
    }
    /**
     * Clears the employee's purpose rows, so both purpose lookups return empty lists for that id
     * afterwards.
     */
    public int deletePupOFVisit(String empId){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(PuposeOfVisit, EmpId + " = ?", new String[]{String.valueOf(empId)});
        return delete;
    }
    public int deleteAssignTask(String empId){
        SQLiteDatabase sql = this.getWritableDatabase();
        // This logs the constant EmpId, so the output is the column name text, not the employee id
        // being deleted.
        Log.v("sql",EmpId);
        int delete=sql.delete(AssignData, EmpId + " = ?", new String[]{String.valueOf(empId)});
        return delete;
    }
    /**
     * Clears every ALData row of the employee, whatever its UploadStatus.
     */
    public int deleteLAData(String empId){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(ALData, EmpId + " = ?", new String[]{String.valueOf(empId)});
        return delete;
    }
    /**
     * Every Leave row with this exact timestamp text is removed.
     */
    public int deleteLeave(String timeStamp){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(Leave, TimeStamp + " = ?", new String[]{String.valueOf(timeStamp)});
        return delete;
    }
    /**
     * The two-argument overload of deleteFeedback clears FeedbackQuestion rows for a role and an
     * employee, role bound first, and does not touch SaveFeedback.
     */
    public int deleteFeedback(String role ,String empid){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(FeedbackQuestion, EmpRole + " = ? AND " + EmpId + " = ?", new String[]{String.valueOf(role), String.valueOf(empid)});
        return delete;
    }
    /**
     * Removes the ticket's SaveAllData rows for any employee.
     */
    public int deleteSaveAll(String ticketNum){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(SaveAllData, TICKET_NUM + " = ?", new String[]{String.valueOf(ticketNum)});
        return delete;
    }
    /**
     * Only SaveAttendence is affected; the short Attendence records stay.
     */
    public int deleteAttendence(String time){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(SaveAttendence, TimeStamp + " = ?", new String[]{String.valueOf(time)});
        return delete;
    }
    /**
     * Matches UserId, the same column getUserDetailsbyEmpId uses.
     */
    public int deleteUserDetail(String userId){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(UserDetail, UserId + " = ?", new String[]{String.valueOf(userId)});
        return delete;
    }
    /**
     * Here the parameter names match the binding, as in deletePreQust: role goes to EmpRole and
     * the second argument to EmpId.
     */
    public int deleteTraning(String role , String empId){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(TrainingData, EmpRole + " = ? AND " + EmpId + " = ?", new String[]{String.valueOf(role), String.valueOf(empId)});
        return delete;
    }
    /**
     * Clears one ticket's AssignData rows for any employee.
     */
    public int deleteAssignDatabyTkt(String ticketNum){
        SQLiteDatabase sql = this.getWritableDatabase();
        int delete=sql.delete(AssignData, TICKET_NUM + " = ?", new String[]{String.valueOf(ticketNum)});
        return delete;
    }

   // all Getting methods

    public ArrayList<AppAccuracyModel> getServerAccu(){
        ArrayList<AppAccuracyModel> array = new ArrayList();
        String selectquery="SELECT * FROM "+SiteAccuracy;
        // Reads also use getWritableDatabase, so they share the connection that the inserts and
        // deletes open.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, null);

        // moveToFirst is false on an empty result, so the method returns an empty list rather than
        // null.
        if (cursor.moveToFirst()) {
            do {

                AppAccuracyModel detail = new AppAccuracyModel();

                // getColumnIndex returns -1 for a column the table lacks, and reading index -1
                // throws, so each name read here must be a column of SiteAccuracy. A stored "5.5"
                // comes back as 5.5 through getFloat.
                detail.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndex(Gpsaccuracy)));
                detail.setNetworkAccuracy(cursor.getFloat(cursor.getColumnIndex(Netaccuracy)));
                detail.setGpsDistance(cursor.getDouble(cursor.getColumnIndex(GpsDistance)));
                detail.setNetworkDistanc(cursor.getDouble(cursor.getColumnIndex(NetDistance)));
                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        // The cursor is closed, but the database stays open for later calls.
        cursor.close();
        return array;
    }
    /**
     * Returns every SaveFeedback row for the ticket, marked or not, since UploadStatus is neither
     * filtered nor copied onto the models.
     */
    public ArrayList<FeedbackModel> getFeedback(String ticket){
        ArrayList<FeedbackModel> array = new ArrayList();
        String selectquery="SELECT * FROM "+SaveFeedback+" WHERE "+TICKET_NUM+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(ticket)});

        if (cursor.moveToFirst()) {
            do {

                FeedbackModel detail = new FeedbackModel();

                detail.setFID(cursor.getString(cursor.getColumnIndex(FID)));
                detail.setFANSWER(cursor.getString(cursor.getColumnIndex(FANSWER)));
                detail.setTicketNum(cursor.getString(cursor.getColumnIndex(TICKET_NUM)));
                detail.setFEEDBACK_START(cursor.getString(cursor.getColumnIndex(FEEDBACK_START)));
                detail.setFEEDBACK_STOP(cursor.getString(cursor.getColumnIndex(FEEDBACK_STOP)));
                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Copies all nine ALData columns besides AutoId for one employee.
     */
    public ArrayList<LAModel> getLAData(String emoId){
        ArrayList<LAModel> array = new ArrayList();
        String selectquery="SELECT * FROM "+ALData+" WHERE "+EmpId+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(emoId)});

        if (cursor.moveToFirst()) {
            do {

                LAModel detail = new LAModel();

                detail.setPurpose(cursor.getString(cursor.getColumnIndex(Purpose)));
                detail.setFromDate(cursor.getString(cursor.getColumnIndex(StartDate)));
                detail.setEndDate(cursor.getString(cursor.getColumnIndex(EndDate)));
                detail.setAssignEmpid(cursor.getString(cursor.getColumnIndex(AssignEmpid)));
                detail.setSiteID(cursor.getString(cursor.getColumnIndex(SiteId)));
                detail.setType(cursor.getString(cursor.getColumnIndex(AttendType)));
                detail.setUploadStatus(cursor.getString(cursor.getColumnIndex(UploadStatus)));
                detail.setEmpId(cursor.getString(cursor.getColumnIndex(EmpId)));
                detail.setStatus(cursor.getString(cursor.getColumnIndex(Status)));
                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * No filter: returns the SaveAttendence rows of every employee, with all fourteen columns
     * besides AutoId copied.
     */
    public ArrayList<AttendenceModel> getAttendenceData(){
        ArrayList<AttendenceModel> array = new ArrayList();
        String selectquery="SELECT * FROM "+SaveAttendence;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, null);

        if (cursor.moveToFirst()) {
            do {

                AttendenceModel detail = new AttendenceModel();

                detail.setSiteId(cursor.getString(cursor.getColumnIndex(SiteId)));
                detail.setLatitude(cursor.getString(cursor.getColumnIndex(Latitude)));
                detail.setLongitue(cursor.getString(cursor.getColumnIndex(Longitude)));
                detail.setEmpid(cursor.getString(cursor.getColumnIndex(EmpId)));
                detail.setQrCode(cursor.getString(cursor.getColumnIndex(QrCode)));
                detail.setPurpose(cursor.getString(cursor.getColumnIndex(Purpose)));
                detail.setDistance(cursor.getString(cursor.getColumnIndex(Distance)));
                detail.setSign(cursor.getString(cursor.getColumnIndex(USign)));
                detail.setImage(cursor.getString(cursor.getColumnIndex(UImage)));
                detail.setDateTime(cursor.getString(cursor.getColumnIndex(DateTime)));
                detail.setReason(cursor.getString(cursor.getColumnIndex(Reason)));
                detail.setMobile(cursor.getString(cursor.getColumnIndex(Mobile)));
                detail.setTimeStamp(cursor.getString(cursor.getColumnIndex(TimeStamp)));
                detail.setAttendType(cursor.getString(cursor.getColumnIndex(AttendType)));
                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Returns all SaveAllData rows. Results and percentages are copied, but Traninig_Type is not.
     */
    public ArrayList<SaveAll> getSaveAllData(){
        ArrayList<SaveAll> array = new ArrayList();
        String selectquery="SELECT * FROM "+SaveAllData;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, null);

        if (cursor.moveToFirst()) {
            do {

                SaveAll detail = new SaveAll();
                detail.setEmpId(cursor.getString(cursor.getColumnIndex(EmpId)));
                detail.setTaskid(cursor.getString(cursor.getColumnIndex(Task_Id)));
                detail.setTid(cursor.getString(cursor.getColumnIndex(TID)));
                detail.setPost_Start(cursor.getString(cursor.getColumnIndex(Post_StartTime)));
                detail.setPost_Stop(cursor.getString(cursor.getColumnIndex(Post_EndTime)));
                detail.setPre_Start(cursor.getString(cursor.getColumnIndex(Pre_StartTime)));
                detail.setPre_Stop(cursor.getString(cursor.getColumnIndex(Pre_EndTime)));
                detail.setVedio_Start(cursor.getString(cursor.getColumnIndex(VedioStart)));
                detail.setVedio_Stop(cursor.getString(cursor.getColumnIndex(VedioStop)));
                detail.setTicketNum(cursor.getString(cursor.getColumnIndex(TICKET_NUM)));
                detail.setPostResult(cursor.getString(cursor.getColumnIndex(PostResult)));
                detail.setPreResult(cursor.getString(cursor.getColumnIndex(PreResult)));
                detail.setPostPercentage(cursor.getString(cursor.getColumnIndex(PostPercentage)));
                detail.setPrePercentage(cursor.getString(cursor.getColumnIndex(PrePrecentage)));
                detail.setTicketType(cursor.getString(cursor.getColumnIndex(TicketType)));
                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Filters by ticket. The models carry ids, timings, ticket number and type, but not training
     * type, results or percentages.
     */
    public ArrayList<SaveAll> getSaveAllDataByTicket(String ticket){
        ArrayList<SaveAll> array = new ArrayList();
        String selectquery="SELECT * FROM "+SaveAllData+" WHERE "+TICKET_NUM+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(ticket)});

        if (cursor.moveToFirst()) {
            do {

                SaveAll detail = new SaveAll();
                detail.setEmpId(cursor.getString(cursor.getColumnIndex(EmpId)));
                detail.setTaskid(cursor.getString(cursor.getColumnIndex(Task_Id)));
                detail.setTid(cursor.getString(cursor.getColumnIndex(TID)));
                detail.setPost_Start(cursor.getString(cursor.getColumnIndex(Post_StartTime)));
                detail.setPost_Stop(cursor.getString(cursor.getColumnIndex(Post_EndTime)));
                detail.setPre_Start(cursor.getString(cursor.getColumnIndex(Pre_StartTime)));
                detail.setPre_Stop(cursor.getString(cursor.getColumnIndex(Pre_EndTime)));
                detail.setVedio_Start(cursor.getString(cursor.getColumnIndex(VedioStart)));
                detail.setVedio_Stop(cursor.getString(cursor.getColumnIndex(VedioStop)));
                detail.setTicketNum(cursor.getString(cursor.getColumnIndex(TICKET_NUM)));
                detail.setTicketType(cursor.getString(cursor.getColumnIndex(TicketType)));
                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Filters on EmpId. The results carry training type
     * and PostResult, but not PreResult or either percentage.
     */
    public ArrayList<SaveAll> getSaveAllDataByEmpId(String empId){
        ArrayList<SaveAll> array = new ArrayList();
        String selectquery="SELECT * FROM "+SaveAllData+" WHERE "+EmpId+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(empId)});

        if (cursor.moveToFirst()) {
            do {

                SaveAll detail = new SaveAll();
                detail.setEmpId(cursor.getString(cursor.getColumnIndex(EmpId)));
                detail.setTaskid(cursor.getString(cursor.getColumnIndex(Task_Id)));
                detail.setTid(cursor.getString(cursor.getColumnIndex(TID)));
                detail.setPost_Start(cursor.getString(cursor.getColumnIndex(Post_StartTime)));
                detail.setPost_Stop(cursor.getString(cursor.getColumnIndex(Post_EndTime)));
                detail.setPre_Start(cursor.getString(cursor.getColumnIndex(Pre_StartTime)));
                detail.setPre_Stop(cursor.getString(cursor.getColumnIndex(Pre_EndTime)));
                detail.setVedio_Start(cursor.getString(cursor.getColumnIndex(VedioStart)));
                detail.setVedio_Stop(cursor.getString(cursor.getColumnIndex(VedioStop)));
                detail.setTicketNum(cursor.getString(cursor.getColumnIndex(TICKET_NUM)));
                detail.setTraningType(cursor.getString(cursor.getColumnIndex(Traninig_Type)));
                detail.setPostResult(cursor.getString(cursor.getColumnIndex(PostResult)));
                detail.setTicketType(cursor.getString(cursor.getColumnIndex(TicketType)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }

    /**
     * Reads the short Attendence table, not SaveAttendence, so location, image and signature are
     * not available here.
     */
    public ArrayList<AttendenceModel> getAttendceData(String empId){
        ArrayList<AttendenceModel> array = new ArrayList();
        String selectquery="SELECT * FROM "+Attendence+" WHERE "+EmpId+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(empId)});

        if (cursor.moveToFirst()) {
            do {

                AttendenceModel detail = new AttendenceModel();

                detail.setSiteId(cursor.getString(cursor.getColumnIndex(SiteId)));
                detail.setPurpose(cursor.getString(cursor.getColumnIndex(Purpose)));
                detail.setDate(cursor.getString(cursor.getColumnIndex(Date)));
                detail.setEmpid(cursor.getString(cursor.getColumnIndex(EmpId)));
                detail.setTime(cursor.getString(cursor.getColumnIndex(Time)));
                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Date is compared as exact text, so the caller must pass it in the same format
     * insertAttendeceData stored; a value that differs only by a separator or by zero-padding will
     * not match.
     */
    public ArrayList<AttendenceModel> getAttendceDatabyDate(String empId,String date){
        ArrayList<AttendenceModel> array = new ArrayList();
         String selectquery="SELECT * FROM "+Attendence+" WHERE "+EmpId+" = ? AND "+Date+" = ?";


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(empId), String.valueOf(date)});

        if (cursor.moveToFirst()) {
            do {

                AttendenceModel detail = new AttendenceModel();

                detail.setSiteId(cursor.getString(cursor.getColumnIndex(SiteId)));
                detail.setPurpose(cursor.getString(cursor.getColumnIndex(Purpose)));
                detail.setDate(cursor.getString(cursor.getColumnIndex(Date)));
                detail.setEmpid(cursor.getString(cursor.getColumnIndex(EmpId)));
                detail.setTime(cursor.getString(cursor.getColumnIndex(Time)));
                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Copies all twelve AssignData columns besides AutoId, including TICKET_NUM and Date.
     */
    public ArrayList<Training_Model> getAssignDataByEmpId(String empId){
        ArrayList<Training_Model> array = new ArrayList();
        String selectquery="SELECT * FROM "+AssignData+" WHERE "+EmpId+" = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(empId)});

        if (cursor.moveToFirst()) {
            do {

                Training_Model detail = new Training_Model();

                detail.setTID(cursor.getString(cursor.getColumnIndex(TID)));
                detail.setTraining_Type(cursor.getString(cursor.getColumnIndex(Traninig_Type)));
                detail.setSub_Training(cursor.getString(cursor.getColumnIndex(SubTraning)));
                detail.setIsPre(cursor.getString(cursor.getColumnIndex(Pre)));
                detail.setIsPost(cursor.getString(cursor.getColumnIndex(Post)));
                detail.setVideo(cursor.getString(cursor.getColumnIndex(Video)));
                detail.setLogoUrl(cursor.getString(cursor.getColumnIndex(TrainingLogo)));
                detail.setEmpId(cursor.getString(cursor.getColumnIndex(EmpId)));
                detail.setTICKET_NUM(cursor.getString(cursor.getColumnIndex(TICKET_NUM)));
                detail.setTaskId(cursor.getString(cursor.getColumnIndex(Task_Id)));
                detail.setDate(cursor.getString(cursor.getColumnIndex(Date)));
                detail.setMediaType(cursor.getString(cursor.getColumnIndex(MediaType)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Matches rows for the site from any employee, and EmpId is not copied back, so a site stored
     * by two employees gives two entries that look alike.
     */
    public ArrayList<QR_Model> getQRCodeSiteID(String InfrateId){
        ArrayList<QR_Model> array = new ArrayList();
        String selectquery="SELECT * FROM "+QRCodeMaster+" WHERE "+InfratelSiteID+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(InfrateId)});

        if (cursor.moveToFirst()) {
            do {

                QR_Model detail = new QR_Model();

                detail.setInfratelSiteId(cursor.getString(cursor.getColumnIndex(InfratelSiteID)));
                detail.setQrCode(cursor.getString(cursor.getColumnIndex(QrCode)));
                detail.setIsQRScan(cursor.getString(cursor.getColumnIndex(isQRScan)));
                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Returns the employee's notifications in whatever order SQLite yields, since the query has no
     * ORDER BY.
     */
    public ArrayList<notification_model> getNotificatioData(String emoId){
        ArrayList<notification_model> array = new ArrayList();
        String selectquery="SELECT * FROM "+Notification+" WHERE "+EmpId+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(emoId)});

        if (cursor.moveToFirst()) {
            do {

                notification_model detail = new notification_model();

                detail.setEmpId(cursor.getString(cursor.getColumnIndex(EmpId)));
                detail.setDescription(cursor.getString(cursor.getColumnIndex(Description)));
                detail.setTitle(cursor.getString(cursor.getColumnIndex(Title)));
                detail.setDate(cursor.getString(cursor.getColumnIndex(Date)));
                detail.setNotificatioId(cursor.getString(cursor.getColumnIndex(NotificationId)));
                detail.setImage(cursor.getString(cursor.getColumnIndex(Image)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * tid, empRole and empId bind in that order to TID, EmpRole and EmpId, and all three must
     * match.
     */
    public ArrayList<QuestionModel> getPreQuestionByTID(String tid , String empRole ,String empId){
        ArrayList<QuestionModel> array = new ArrayList();
        String selectquery="SELECT * FROM "+PreQuestion+" WHERE "+TID+" = ? AND "+EmpRole+" = ? AND "+EmpId+" = ?";
        // This logs the SQL text with ? placeholders, not the bound values.
        Log.v("getPreQustionById",selectquery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(tid), String.valueOf(empRole), String.valueOf(empId)});

        if (cursor.moveToFirst()) {

            do {
                Log.v("Question",cursor.getString(cursor.getColumnIndex(Question)));
                QuestionModel detail = new QuestionModel();

                detail.setTID(cursor.getString(cursor.getColumnIndex(TID)));
                // The question id comes from PRQid; the post-question lookups read POQid into the
                // same setter.
                detail.setId(cursor.getString(cursor.getColumnIndex(PRQid)));
                detail.setEmpRole(cursor.getString(cursor.getColumnIndex(EmpRole)));
                detail.setQuestion(cursor.getString(cursor.getColumnIndex(Question)));
                detail.setAnswer(cursor.getString(cursor.getColumnIndex(PRAnswer)));
                detail.setType(cursor.getString(cursor.getColumnIndex(QType)));
                detail.setImage(cursor.getString(cursor.getColumnIndex(Image)));
                detail.setOp1(cursor.getString(cursor.getColumnIndex(OP1)));
                detail.setOp2(cursor.getString(cursor.getColumnIndex(OP2)));
                detail.setOp3(cursor.getString(cursor.getColumnIndex(OP3)));
                detail.setOp4(cursor.getString(cursor.getColumnIndex(OP4)));
                detail.setLang(cursor.getString(cursor.getColumnIndex(Lang)));
                detail.setOptionSize(cursor.getString(cursor.getColumnIndex(OptionSize)));
                detail.setActualAns(cursor.getString(cursor.getColumnIndex(Answer)));
                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Adds the question id to the filter but still returns a list, because nothing keeps a TID,
     * role, employee and question id combination unique.
     */
    public ArrayList<QuestionModel> getPreQuestionByTIDQust(String tid , String empRole ,String empId, String qid){
        ArrayList<QuestionModel> array = new ArrayList();
        String selectquery="SELECT * FROM "+PreQuestion+" WHERE "+TID+" = ? AND "+EmpRole+" = ? AND "+EmpId+" = ? AND "+PRQid+" = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(tid), String.valueOf(empRole), String.valueOf(empId), String.valueOf(qid)});

        if (cursor.moveToFirst()) {
            do {

                QuestionModel detail = new QuestionModel();

                detail.setTID(cursor.getString(cursor.getColumnIndex(TID)));
                detail.setId(cursor.getString(cursor.getColumnIndex(PRQid)));
                detail.setEmpRole(cursor.getString(cursor.getColumnIndex(EmpRole)));
                detail.setQuestion(cursor.getString(cursor.getColumnIndex(Question)));
                detail.setAnswer(cursor.getString(cursor.getColumnIndex(PRAnswer)));
                detail.setType(cursor.getString(cursor.getColumnIndex(QType)));
                detail.setImage(cursor.getString(cursor.getColumnIndex(Image)));
                detail.setOp1(cursor.getString(cursor.getColumnIndex(OP1)));
                detail.setOp2(cursor.getString(cursor.getColumnIndex(OP2)));
                detail.setOp3(cursor.getString(cursor.getColumnIndex(OP3)));
                detail.setOp4(cursor.getString(cursor.getColumnIndex(OP4)));
                detail.setLang(cursor.getString(cursor.getColumnIndex(Lang)));
                detail.setOptionSize(cursor.getString(cursor.getColumnIndex(OptionSize)));
                detail.setActualAns(cursor.getString(cursor.getColumnIndex(Answer)));
                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }

    /**
     * Same filter and binding order as getPreQuestionByTID, but over PostQuestion.
     */
    public ArrayList<QuestionModel> getPostQuestionByTID(String tid , String empRole ,String empId){
        ArrayList<QuestionModel> array = new ArrayList();
        String selectquery="SELECT * FROM "+PostQuestion+" WHERE "+TID+" = ? AND "+EmpRole+" = ? AND "+EmpId+" = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(tid), String.valueOf(empRole), String.valueOf(empId)});

        if (cursor.moveToFirst()) {
            do {

                QuestionModel detail = new QuestionModel();

                detail.setTID(cursor.getString(cursor.getColumnIndex(TID)));
                // The id comes from POQid, the PostQuestion column that insertPostQuestData fills.
                detail.setId(cursor.getString(cursor.getColumnIndex(POQid)));
                detail.setEmpRole(cursor.getString(cursor.getColumnIndex(EmpRole)));
                detail.setQuestion(cursor.getString(cursor.getColumnIndex(Question)));
                detail.setAnswer(cursor.getString(cursor.getColumnIndex(PRAnswer)));
                detail.setType(cursor.getString(cursor.getColumnIndex(QType)));
                detail.setImage(cursor.getString(cursor.getColumnIndex(Image)));
                detail.setOp1(cursor.getString(cursor.getColumnIndex(OP1)));
                detail.setOp2(cursor.getString(cursor.getColumnIndex(OP2)));
                detail.setOp3(cursor.getString(cursor.getColumnIndex(OP3)));
                detail.setOp4(cursor.getString(cursor.getColumnIndex(OP4)));
                detail.setLang(cursor.getString(cursor.getColumnIndex(Lang)));
                detail.setOptionSize(cursor.getString(cursor.getColumnIndex(OptionSize)));
                detail.setActualAns(cursor.getString(cursor.getColumnIndex(Answer)));
                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Narrows the post-question lookup to one POQid. Duplicate inserts of that question are all
     * returned.
     */
    public ArrayList<QuestionModel> getPostQuestionByTIDQust(String tid , String empRole ,String empId , String qid){
        ArrayList<QuestionModel> array = new ArrayList();
        String selectquery="SELECT * FROM "+PostQuestion+" WHERE "+TID+" = ? AND "+EmpRole+" = ? AND "+EmpId+" = ? AND "+POQid+" = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(tid), String.valueOf(empRole), String.valueOf(empId), String.valueOf(qid)});

        if (cursor.moveToFirst()) {
            do {

                QuestionModel detail = new QuestionModel();

                detail.setTID(cursor.getString(cursor.getColumnIndex(TID)));
                detail.setId(cursor.getString(cursor.getColumnIndex(POQid)));
                detail.setEmpRole(cursor.getString(cursor.getColumnIndex(EmpRole)));
                detail.setQuestion(cursor.getString(cursor.getColumnIndex(Question)));
                detail.setAnswer(cursor.getString(cursor.getColumnIndex(PRAnswer)));
                detail.setType(cursor.getString(cursor.getColumnIndex(QType)));
                detail.setImage(cursor.getString(cursor.getColumnIndex(Image)));
                detail.setOp1(cursor.getString(cursor.getColumnIndex(OP1)));
                detail.setOp2(cursor.getString(cursor.getColumnIndex(OP2)));
                detail.setOp3(cursor.getString(cursor.getColumnIndex(OP3)));
                detail.setOp4(cursor.getString(cursor.getColumnIndex(OP4)));
                detail.setLang(cursor.getString(cursor.getColumnIndex(Lang)));
                detail.setOptionSize(cursor.getString(cursor.getColumnIndex(OptionSize)));
                detail.setActualAns(cursor.getString(cursor.getColumnIndex(Answer)));
                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Reads all eight options and passes FID through setFid. Arguments bind in the order FID,
     * role, employee id.
     */
    public ArrayList<QuestionModel> getFeedbackQuestionByFID(String fid , String empRole ,String empId){
        ArrayList<QuestionModel> array = new ArrayList();
        String selectquery="SELECT * FROM "+FeedbackQuestion+" WHERE "+FID+" = ? AND "+EmpRole+" = ? AND "+EmpId+" = ?";
        // The log tag names the pre-question lookup, but the SQL logged is the FeedbackQuestion
        // query.
        Log.v("getPreQustionById",selectquery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(fid), String.valueOf(empRole), String.valueOf(empId)});

        if (cursor.moveToFirst()) {
            do {
                Log.v("Question",cursor.getString(cursor.getColumnIndex(Question)));
                QuestionModel detail = new QuestionModel();

                detail.setFid(cursor.getString(cursor.getColumnIndex(FID)));
                detail.setId(cursor.getString(cursor.getColumnIndex(PRQid)));
                detail.setEmpRole(cursor.getString(cursor.getColumnIndex(EmpRole)));
                detail.setQuestion(cursor.getString(cursor.getColumnIndex(Question)));
                detail.setAnswer(cursor.getString(cursor.getColumnIndex(PRAnswer)));
                detail.setType(cursor.getString(cursor.getColumnIndex(QType)));
                detail.setImage(cursor.getString(cursor.getColumnIndex(Image)));
                detail.setOp1(cursor.getString(cursor.getColumnIndex(OP1)));
                detail.setOp2(cursor.getString(cursor.getColumnIndex(OP2)));
                detail.setOp3(cursor.getString(cursor.getColumnIndex(OP3)));
                detail.setOp4(cursor.getString(cursor.getColumnIndex(OP4)));
                detail.setOp5(cursor.getString(cursor.getColumnIndex(OP5)));
                detail.setOp6(cursor.getString(cursor.getColumnIndex(OP6)));
                detail.setOp7(cursor.getString(cursor.getColumnIndex(OP7)));
                detail.setOp8(cursor.getString(cursor.getColumnIndex(OP8)));
                detail.setLang(cursor.getString(cursor.getColumnIndex(Lang)));
                detail.setOptionSize(cursor.getString(cursor.getColumnIndex(OptionSize)));
                detail.setActualAns(cursor.getString(cursor.getColumnIndex(Answer)));
                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * The tid argument is matched against FID, and FID is copied through setTID rather than
     * setFid. OP5 to OP8 are not read, so models from here carry at most four options.
     */
    public ArrayList<QuestionModel> getFeedbackQuestionByTID(String tid , String empRole ,String empId){
        ArrayList<QuestionModel> array = new ArrayList();
        String selectquery="SELECT * FROM "+FeedbackQuestion+" WHERE "+FID+" = ? AND "+EmpRole+" = ? AND "+EmpId+" = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(tid), String.valueOf(empRole), String.valueOf(empId)});

        if (cursor.moveToFirst()) {
            do {

                QuestionModel detail = new QuestionModel();

                detail.setTID(cursor.getString(cursor.getColumnIndex(FID)));
                detail.setId(cursor.getString(cursor.getColumnIndex(PRQid)));
                detail.setEmpRole(cursor.getString(cursor.getColumnIndex(EmpRole)));
                detail.setQuestion(cursor.getString(cursor.getColumnIndex(Question)));
                detail.setAnswer(cursor.getString(cursor.getColumnIndex(PRAnswer)));
                detail.setType(cursor.getString(cursor.getColumnIndex(QType)));
                detail.setImage(cursor.getString(cursor.getColumnIndex(Image)));
                detail.setOp1(cursor.getString(cursor.getColumnIndex(OP1)));
                detail.setOp2(cursor.getString(cursor.getColumnIndex(OP2)));
                detail.setOp3(cursor.getString(cursor.getColumnIndex(OP3)));
                detail.setOp4(cursor.getString(cursor.getColumnIndex(OP4)));
                detail.setLang(cursor.getString(cursor.getColumnIndex(Lang)));
                detail.setOptionSize(cursor.getString(cursor.getColumnIndex(OptionSize)));
                detail.setActualAns(cursor.getString(cursor.getColumnIndex(Answer)));
                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Returns the sites stored for one employee, with all five SiteLat_Long columns besides
     * AutoId.
     */
    public ArrayList<Attendence_Pojo> getSiteDetail(String empId){
        ArrayList<Attendence_Pojo> array = new ArrayList();
        String selectquery="SELECT * FROM "+SiteLat_Long+" WHERE "+EmpId+" = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(empId)});

        if (cursor.moveToFirst()) {
            do {

                Attendence_Pojo detail = new Attendence_Pojo();
                 detail.setInfratelSiteId(cursor.getString(cursor.getColumnIndex(InfratelSiteID)));
                 detail.setSiteId(cursor.getString(cursor.getColumnIndex(SiteId)));
                 detail.setLatitude(cursor.getString(cursor.getColumnIndex(Latitude)));
                 detail.setLongitude(cursor.getString(cursor.getColumnIndex(Longitude)));
                 detail.setEmpId(cursor.getString(cursor.getColumnIndex(EmpId)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Matches InfratelSiteID. It
     * can return several rows, one for each employee that stored the site.
     */
    public ArrayList<Attendence_Pojo> getSiteDetailbyInfratelId(String infratelSiteId){
        ArrayList<Attendence_Pojo> array = new ArrayList();
        String selectquery="SELECT * FROM "+SiteLat_Long+" WHERE "+InfratelSiteID+" = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(infratelSiteId)});

        if (cursor.moveToFirst()) {
            do {

                Attendence_Pojo detail = new Attendence_Pojo();
                 detail.setInfratelSiteId(cursor.getString(cursor.getColumnIndex(InfratelSiteID)));
                 detail.setSiteId(cursor.getString(cursor.getColumnIndex(SiteId)));
                 detail.setLatitude(cursor.getString(cursor.getColumnIndex(Latitude)));
                 detail.setLongitude(cursor.getString(cursor.getColumnIndex(Longitude)));
                 detail.setEmpId(cursor.getString(cursor.getColumnIndex(EmpId)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * The argument is matched with UserId, not EmpId, so pass the value stored from the model's
     * getUserId. The stored password text is copied onto the model.
     */
    public ArrayList<UserDetailPojo> getUserDetailsbyEmpId(String empId){
        ArrayList<UserDetailPojo> array = new ArrayList();
        String selectquery="SELECT * FROM "+UserDetail+" WHERE "+UserId+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(empId)});

        if (cursor.moveToFirst()) {
            do {

                UserDetailPojo detail = new UserDetailPojo();
                 detail.setEmpName(cursor.getString(cursor.getColumnIndex(EmpName)));
                 detail.setEmpId(cursor.getString(cursor.getColumnIndex(EmpId)));
                 detail.setEmailId(cursor.getString(cursor.getColumnIndex(EmpEmail)));
                 detail.setEmpContact(cursor.getString(cursor.getColumnIndex(EmpContact)));
                 detail.setUserId(cursor.getString(cursor.getColumnIndex(UserId)));
                 detail.setPasssword(cursor.getString(cursor.getColumnIndex(Password)));
                 detail.setEmpRole(cursor.getString(cursor.getColumnIndex(EmpRole)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Arguments bind in order to TID, EmpRole and EmpId, so the second parameter carries the role
     * and the third the employee id, as their names say. TrainingLogo and EmpId are not copied
     * onto the returned models.
     */
    public ArrayList<Training_Model> getIndcidentDatabyTID(String tid , String role ,String empId){
        ArrayList<Training_Model> array = new ArrayList();
        String selectquery="SELECT * FROM "+TrainingData+" WHERE "+ TID +" = ? AND "+EmpRole+" = ? AND "+EmpId+" = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(tid), String.valueOf(role), String.valueOf(empId)});

        if (cursor.moveToFirst()) {
            do {

                Training_Model detail = new Training_Model();

                detail.setTID(cursor.getString(cursor.getColumnIndex(TID)));
                // Logs MediaType at error level for each row. String concatenation turns a NULL
                // column into "null ", so the message itself is never null.
                Log.e("Db",cursor.getString(cursor.getColumnIndex(MediaType))+" ");

                detail.setTraining_Type(cursor.getString(cursor.getColumnIndex(Traninig_Type)));
                detail.setSub_Training(cursor.getString(cursor.getColumnIndex(SubTraning)));
                detail.setMediaType(cursor.getString(cursor.getColumnIndex(MediaType)));
                detail.setIsPre(cursor.getString(cursor.getColumnIndex(Pre)));
                detail.setIsPost(cursor.getString(cursor.getColumnIndex(Post)));
                detail.setVideo(cursor.getString(cursor.getColumnIndex(Video)));
                detail.setEmpRole(cursor.getString(cursor.getColumnIndex(EmpRole)));
                detail.setTaskId(cursor.getString(cursor.getColumnIndex(Task_Id)));
                detail.setVedio1(cursor.getString(cursor.getColumnIndex(Video1)));
                detail.setPostPercentatge(cursor.getString(cursor.getColumnIndex(PostPercentage)));
                detail.setPrePercentage(cursor.getString(cursor.getColumnIndex(PrePrecentage)));
                detail.setMinPostQust(cursor.getString(cursor.getColumnIndex(MinPostQust)));
                detail.setMinPreQust(cursor.getString(cursor.getColumnIndex(MinPreQust)));
                // Reading duration needs the column that onUpgrade case 2 adds to older files.
                detail.setDuration(cursor.getString(cursor.getColumnIndex(duration)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Same filter, binding order and copied columns as getIndcidentDatabyTID; TrainingLogo and
     * EmpId are not set here either.
     */
    public ArrayList<Training_Model> getIndcidentDatabyTrId(String tid , String role ,String empId){
        ArrayList<Training_Model> array = new ArrayList();
        String selectquery="SELECT * FROM "+TrainingData+" WHERE "+TID+" = ? AND "+EmpRole+" = ? AND "+EmpId+ " = ?";


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(tid), String.valueOf(role), String.valueOf(empId)});
        Log.e("BhartiDb",cursor.toString());

        if (cursor.moveToFirst()) {
            do {

                Training_Model detail = new Training_Model();

                detail.setTID(cursor.getString(cursor.getColumnIndex(TID)));
                detail.setMediaType(cursor.getString(cursor.getColumnIndex(MediaType)));
                detail.setTraining_Type(cursor.getString(cursor.getColumnIndex(Traninig_Type)));
                detail.setSub_Training(cursor.getString(cursor.getColumnIndex(SubTraning)));
                detail.setIsPre(cursor.getString(cursor.getColumnIndex(Pre)));
                detail.setIsPost(cursor.getString(cursor.getColumnIndex(Post)));
                detail.setVideo(cursor.getString(cursor.getColumnIndex(Video)));
                detail.setEmpRole(cursor.getString(cursor.getColumnIndex(EmpRole)));
                detail.setTaskId(cursor.getString(cursor.getColumnIndex(Task_Id)));
                detail.setVedio1(cursor.getString(cursor.getColumnIndex(Video1)));
                detail.setPostPercentatge(cursor.getString(cursor.getColumnIndex(PostPercentage)));
                detail.setPrePercentage(cursor.getString(cursor.getColumnIndex(PrePrecentage)));
                detail.setMinPostQust(cursor.getString(cursor.getColumnIndex(MinPostQust)));
                detail.setMinPreQust(cursor.getString(cursor.getColumnIndex(MinPreQust)));
                detail.setDuration(cursor.getString(cursor.getColumnIndex(duration)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Filters by Traninig_Type instead of TID, so one call can return several trainings of that
     * type. MediaType, Video1, TrainingLogo and EmpId are not copied onto the models.
     */
    public ArrayList<Training_Model> getIndcidentDatabyTrTpe(String trainingType , String role ,String empId){
        ArrayList<Training_Model> array = new ArrayList();
        String selectquery="SELECT * FROM "+TrainingData+" WHERE "+Traninig_Type+" = ? AND "+EmpRole+" = ? AND "+EmpId+ " = ?";


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(trainingType), String.valueOf(role), String.valueOf(empId)});

        if (cursor.moveToFirst()) {
            do {

                Training_Model detail = new Training_Model();

                detail.setTID(cursor.getString(cursor.getColumnIndex(TID)));
                detail.setTraining_Type(cursor.getString(cursor.getColumnIndex(Traninig_Type)));
                detail.setSub_Training(cursor.getString(cursor.getColumnIndex(SubTraning)));
                detail.setIsPre(cursor.getString(cursor.getColumnIndex(Pre)));
                detail.setIsPost(cursor.getString(cursor.getColumnIndex(Post)));
                detail.setVideo(cursor.getString(cursor.getColumnIndex(Video)));
                detail.setEmpRole(cursor.getString(cursor.getColumnIndex(EmpRole)));
                detail.setTaskId(cursor.getString(cursor.getColumnIndex(Task_Id)));
                detail.setPostPercentatge(cursor.getString(cursor.getColumnIndex(PostPercentage)));
                detail.setPrePercentage(cursor.getString(cursor.getColumnIndex(PrePrecentage)));
                detail.setMinPostQust(cursor.getString(cursor.getColumnIndex(MinPostQust)));
                detail.setMinPreQust(cursor.getString(cursor.getColumnIndex(MinPreQust)));
                detail.setDuration(cursor.getString(cursor.getColumnIndex(duration)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * The first argument is compared with EmpRole and the second with EmpId, so pass the role
     * first. Returns every training row for that pair, but
     * MediaType is not read back.
     */
    public ArrayList<Training_Model> getIndcidentData(String role ,String empId){
        ArrayList<Training_Model> array = new ArrayList();
        String selectquery="SELECT * FROM "+TrainingData+" WHERE "+EmpRole+" = ? AND "+EmpId+ " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(role), String.valueOf(empId)});

        if (cursor.moveToFirst()) {
            do {

                Training_Model detail = new Training_Model();

                detail.setTID(cursor.getString(cursor.getColumnIndex(TID)));
                detail.setTraining_Type(cursor.getString(cursor.getColumnIndex(Traninig_Type)));
                detail.setSub_Training(cursor.getString(cursor.getColumnIndex(SubTraning)));
                detail.setIsPre(cursor.getString(cursor.getColumnIndex(Pre)));
                detail.setIsPost(cursor.getString(cursor.getColumnIndex(Post)));
                detail.setVideo(cursor.getString(cursor.getColumnIndex(Video)));
                detail.setEmpRole(cursor.getString(cursor.getColumnIndex(EmpRole)));
                detail.setTaskId(cursor.getString(cursor.getColumnIndex(Task_Id)));
                // Unlike the lookups by TID, this one copies TrainingLogo and EmpId.
                detail.setLogoUrl(cursor.getString(cursor.getColumnIndex(TrainingLogo)));
                detail.setVedio1(cursor.getString(cursor.getColumnIndex(Video1)));
                detail.setPostPercentatge(cursor.getString(cursor.getColumnIndex(PostPercentage)));
                detail.setPrePercentage(cursor.getString(cursor.getColumnIndex(PrePrecentage)));
                detail.setMinPostQust(cursor.getString(cursor.getColumnIndex(MinPostQust)));
                detail.setMinPreQust(cursor.getString(cursor.getColumnIndex(MinPreQust)));
                detail.setEmpId(cursor.getString(cursor.getColumnIndex(EmpId)));
                detail.setDuration(cursor.getString(cursor.getColumnIndex(duration)));


                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * GROUP BY Traninig_Type with SELECT * gives one row per training type, and SQLite takes the
     * other columns from one row of the group without saying which. Example: rows with TID 7 and
     * TID 9 of type A and TID 4 of type B return two models, the A one carrying TID 7 or 9.
     * duration and MediaType are not copied.
     */
    public ArrayList<Training_Model> getDistinctIndcidentData(String role ,String empId){
        ArrayList<Training_Model> array = new ArrayList();
        String selectquery="SELECT * FROM "+TrainingData+" WHERE "+EmpRole+" = ? AND "+EmpId+ " = ? GROUP BY "+Traninig_Type;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(role), String.valueOf(empId)});

        if (cursor.moveToFirst()) {
            do {

                Training_Model detail = new Training_Model();

                detail.setTID(cursor.getString(cursor.getColumnIndex(TID)));
                detail.setTraining_Type(cursor.getString(cursor.getColumnIndex(Traninig_Type)));
                detail.setSub_Training(cursor.getString(cursor.getColumnIndex(SubTraning)));
                detail.setIsPre(cursor.getString(cursor.getColumnIndex(Pre)));
                detail.setIsPost(cursor.getString(cursor.getColumnIndex(Post)));
                detail.setVideo(cursor.getString(cursor.getColumnIndex(Video)));
                detail.setEmpRole(cursor.getString(cursor.getColumnIndex(EmpRole)));
                detail.setTaskId(cursor.getString(cursor.getColumnIndex(Task_Id)));
                detail.setLogoUrl(cursor.getString(cursor.getColumnIndex(TrainingLogo)));
                detail.setVedio1(cursor.getString(cursor.getColumnIndex(Video1)));
                detail.setPostPercentatge(cursor.getString(cursor.getColumnIndex(PostPercentage)));
                detail.setPrePercentage(cursor.getString(cursor.getColumnIndex(PrePrecentage)));
                detail.setMinPostQust(cursor.getString(cursor.getColumnIndex(MinPostQust)));
                detail.setMinPreQust(cursor.getString(cursor.getColumnIndex(MinPreQust)));
                detail.setEmpId(cursor.getString(cursor.getColumnIndex(EmpId)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Returns the ticket's SavePP rows, including their UploadStatus, whether or not
     * UpdateSavePrePOst has run.
     */
    public ArrayList<SavePrePost> getSavePrePost(String ticketNum){
        ArrayList<SavePrePost> array = new ArrayList();
        String selectquery="SELECT * FROM "+SavePP+" WHERE "+TICKET_NUM+" = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(ticketNum)});

        if (cursor.moveToFirst()) {
            do {

                SavePrePost detail = new SavePrePost();
                        detail.setPoQid(cursor.getString(cursor.getColumnIndex(POQid)));
                        detail.setPreQid(cursor.getString(cursor.getColumnIndex(PRQid)));
                        detail.setAnswer(cursor.getString(cursor.getColumnIndex(PRAnswer)));
                        detail.setTicketNum(cursor.getString(cursor.getColumnIndex(TICKET_NUM)));
                        detail.setUploadStatus(cursor.getString(cursor.getColumnIndex(UploadStatus)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }

    /**
     * Returns every Leave row with no filter. setAssignEmpId is called twice with the same column
     * value, so the second call changes nothing.
     */
    public ArrayList<LeaveData> getLeaveData(){
        ArrayList<LeaveData> array = new ArrayList();
        String selectquery="SELECT * FROM "+Leave;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, null);

        if (cursor.moveToFirst()) {
            do {

                LeaveData detail = new LeaveData();
                        detail.setActualEmpId(cursor.getString(cursor.getColumnIndex(ActualEmpId)));
                        detail.setAssignEmpId(cursor.getString(cursor.getColumnIndex(AssignEmpid)));
                        detail.setEndDate(cursor.getString(cursor.getColumnIndex(EndDate)));
                        detail.setLeaveDays(cursor.getString(cursor.getColumnIndex(LeaveDays)));
                        detail.setAssignEmpId(cursor.getString(cursor.getColumnIndex(AssignEmpid)));
                        detail.setLocation(cursor.getString(cursor.getColumnIndex(Location)));
                        detail.setReason(cursor.getString(cursor.getColumnIndex(Reason)));
                        detail.setTimeStamp(cursor.getString(cursor.getColumnIndex(TimeStamp)));
                        detail.setStartDate(cursor.getString(cursor.getColumnIndex(StartDate)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Returns all label and sub-category pairs stored for the employee.
     */
    public ArrayList<PuposeModel> getpurposeData(String emoId){
        ArrayList<PuposeModel> array = new ArrayList();
        String selectquery="SELECT * FROM "+PuposeOfVisit+" WHERE "+EmpId+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(emoId)});

        if (cursor.moveToFirst()) {
            do {

                PuposeModel detail = new PuposeModel();

                detail.setEmpId(cursor.getString(cursor.getColumnIndex(EmpId)));
                detail.setLabel(cursor.getString(cursor.getColumnIndex(PurposeLabel)));
                detail.setSubCat(cursor.getString(cursor.getColumnIndex(PuposeSubCat)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Returns all rows for all tickets. SiteId goes back through setInfratelSiteId, the getter
     * insertStartEndData stored it from.
     */
    public ArrayList<StartEndModel> getStartEndData(){
        ArrayList<StartEndModel> array = new ArrayList();
        String selectquery="SELECT  * FROM "+StartEndData;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, null);

        if (cursor.moveToFirst()) {
            do {

                StartEndModel detail = new StartEndModel();

                detail.setAccuracy(cursor.getString(cursor.getColumnIndex(Accuracy)));
                detail.setDistance(cursor.getString(cursor.getColumnIndex(Distance)));
                detail.setEvent(cursor.getString(cursor.getColumnIndex(Event)));
                detail.setLatitude(cursor.getString(cursor.getColumnIndex(Latitude)));
                detail.setLongitude(cursor.getString(cursor.getColumnIndex(Longitude)));
                detail.setLocationType(cursor.getString(cursor.getColumnIndex(LocationType)));
                detail.setVersionCode(cursor.getString(cursor.getColumnIndex(VersionCode)));
                detail.setInfratelSiteId(cursor.getString(cursor.getColumnIndex(SiteId)));
                detail.setTicketNumber(cursor.getString(cursor.getColumnIndex(TICKET_NUM)));
                detail.setEmployeeId(cursor.getString(cursor.getColumnIndex(EmpId)));
                detail.setImei(cursor.getString(cursor.getColumnIndex(Imei)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Both the employee id and the label must match exactly, employee id bound first.
     */
    public ArrayList<PuposeModel> getpurposeDataForLabel(String emoId ,String label){
        ArrayList<PuposeModel> array = new ArrayList();
        String selectquery="SELECT * FROM "+PuposeOfVisit+" WHERE "+EmpId+" = ? AND "+PurposeLabel+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(emoId), String.valueOf(label)});

        if (cursor.moveToFirst()) {
            do {

                PuposeModel detail = new PuposeModel();

                detail.setEmpId(cursor.getString(cursor.getColumnIndex(EmpId)));
                detail.setLabel(cursor.getString(cursor.getColumnIndex(PurposeLabel)));
                detail.setSubCat(cursor.getString(cursor.getColumnIndex(PuposeSubCat)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Returns the LastDays rows of one employee.
     */
    public ArrayList<UploadSummaryMod> getLastDays(String emoId){
        ArrayList<UploadSummaryMod> array = new ArrayList();
        String selectquery="SELECT * FROM "+LastDays+" WHERE "+EmpId+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(emoId)});

        if (cursor.moveToFirst()) {
            do {

                UploadSummaryMod detail = new UploadSummaryMod();
                detail.setTktNo(cursor.getString(cursor.getColumnIndex(TICKET_NUM)));
                detail.setStatus(cursor.getString(cursor.getColumnIndex(Status)));
                detail.setDate(cursor.getString(cursor.getColumnIndex(DateTime)));
                detail.setEmpid(cursor.getString(cursor.getColumnIndex(EmpId)));
                detail.setPostStatus(cursor.getString(cursor.getColumnIndex(PostStatus)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Runs the same query as getLAData and copies the same nine columns, so both return equal
     * lists for the same id; there is no type filter.
     */
    public ArrayList<LAModel> getLADataForType(String emoId){
        ArrayList<LAModel> array = new ArrayList();
        String selectquery="SELECT * FROM "+ALData+" WHERE "+EmpId+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(emoId)});

        if (cursor.moveToFirst()) {
            do {

                LAModel detail = new LAModel();

                detail.setPurpose(cursor.getString(cursor.getColumnIndex(Purpose)));
                detail.setFromDate(cursor.getString(cursor.getColumnIndex(StartDate)));
                detail.setEndDate(cursor.getString(cursor.getColumnIndex(EndDate)));
                detail.setAssignEmpid(cursor.getString(cursor.getColumnIndex(AssignEmpid)));
                detail.setSiteID(cursor.getString(cursor.getColumnIndex(SiteId)));
                detail.setType(cursor.getString(cursor.getColumnIndex(AttendType)));
                detail.setUploadStatus(cursor.getString(cursor.getColumnIndex(UploadStatus)));
                detail.setEmpId(cursor.getString(cursor.getColumnIndex(EmpId)));
                detail.setStatus(cursor.getString(cursor.getColumnIndex(Status)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
    /**
     * Adds an exact-text match on StartDate, the column insertLAData fills from getFromDate.
     */
    public ArrayList<LAModel> getLADataForType(String emoId , String startDate){
        ArrayList<LAModel> array = new ArrayList();
        String selectquery="SELECT * FROM "+ALData+" WHERE "+EmpId+" = ? AND "+StartDate+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(emoId), String.valueOf(startDate)});

        if (cursor.moveToFirst()) {
            do {

                LAModel detail = new LAModel();

                detail.setPurpose(cursor.getString(cursor.getColumnIndex(Purpose)));
                detail.setFromDate(cursor.getString(cursor.getColumnIndex(StartDate)));
                detail.setEndDate(cursor.getString(cursor.getColumnIndex(EndDate)));
                detail.setAssignEmpid(cursor.getString(cursor.getColumnIndex(AssignEmpid)));
                detail.setSiteID(cursor.getString(cursor.getColumnIndex(SiteId)));
                detail.setType(cursor.getString(cursor.getColumnIndex(AttendType)));
                detail.setUploadStatus(cursor.getString(cursor.getColumnIndex(UploadStatus)));
                detail.setEmpId(cursor.getString(cursor.getColumnIndex(EmpId)));
                detail.setStatus(cursor.getString(cursor.getColumnIndex(Status)));

                array.add(detail);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
}
