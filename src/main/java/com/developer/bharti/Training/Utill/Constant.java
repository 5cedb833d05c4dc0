/*
 * Holds the app's shared constants: server endpoints, short endpoint names, preference and
 * intent-extra keys, content type ids and notification settings. Nothing here runs. Other classes
 * read these static fields. For example, Media uses the key names to pass a training's id, type,
 * ticket and task between screens, and compares the type ids to choose how to open a link. Most
 * fields are neither final nor private, so any class can reassign one at run time, and every later
 * reader then sees the new value.
 */
package com.developer.bharti.Training.Utill;

public class Constant {
    public static String MyFolderUrl = "http://www.training-server.example:8080/FSR_WS/FSRController/getMyFolderFile";
    /**
     * DownloadUrl ends with a slash and MyFolderUrl does not, though both share the same host and
     * controller path.
     */
    public static String DownloadUrl = "http://www.training-server.example:8080/FSR_WS/FSRController/";
    public static String VersionType="QA";

    /**
     * url and baseURL both end in a slash. startEndUrl, SucessfulTkt and getHelpdeskNumber repeat
     * the url prefix in full instead of being built from it.
     */
    public static final String url="http://www.training-server.example:8080/Service_WS/TND/";
    public static final String baseURL="http://www.training-server.example:8080/";
    public static final String QRCodeUrl="http://www.training-server.example:8080/Service_WS/FSR/getQRCodeMasterList";

    /**
     * These three portal endpoints omit the explicit port that the service endpoints above and
     * below carry.
     */
    public static final String getAppVersionUrl ="http://www.training-server.example/Portal_TND/getVersion.php";
    public static final String login_url ="http://www.training-server.example/Portal_TND/authenticate.php";
    public static final String device_url ="http://www.training-server.example/Portal_TND/saveDevice.php";

    public static final String Accuracy="http://www.training-server.example:8080/Service_WS/FSR/getSiteTicketAccuracyPav";
    public static String SucessfulTkt = "http://www.training-server.example:8080/Service_WS/TND/saveFsrSuccessfulTkt";
    /**
     * From here the Url fields hold only short names, not full addresses. Nothing in this class
     * joins them to a base.
     */
    public static String PerformanceUrl = "performance_list";
    public static String AsssignTaskUrl = "assign_task";
    public static String BulkdataUrl = "bulk_data1";
    public static String AttendanceUrl = "attendance";
    public static String LastsavedateUrl = "lastsavedate";
    public static String NotificationUrl = "saveNotification";
    public static String SaveResultUrl = "save_result";
    public static String UserRank = "getUserRank";
    public static String LeaveUrl = "leave";
    public static String getHelpdeskNumber="http://www.training-server.example:8080/Service_WS/TND/getHelpdeskNumber";
    public static String LanguageUrl = "language";

    /**
     * These are key names. Several values differ in case or spelling from their field names, so
     * code should refer to the field rather than retype the text.
     */
    public static String TrainingType = "TrainingType";
    public static String SubTrainig = "SubTrainig";
    public static String SubCategory = "SubCategory";
    public static String AttendanceData ="attendanceData";
    public static String OrgLogo ="OrgLogo";
    public static String PuposeOfVisit ="purposeOfVisit";
    public static String getEmpNotification ="getEmpNotification";
    public static String isSynced ="isSynced";

    /**
     * Battery and Storage are boxed Integers, unlike the int constants below. A reader that
     * unboxes one fails if it has been set to null.
     */
    public static Integer Battery=10;
    public static Integer Storage=500;

    public static final String getSIteLat_LongUrl="http://www.training-server.example:8080/Service_WS/FSR/getSiteLatLongbyEmpId";

    /**
     * Incident and Planned are values, not keys. Media sends Incident as the opening type when it
     * returns to the assigned-training list.
     */
    public static String Incident ="Incident";
    public static String Planned ="Planned";

    /**
     * Most fields from here on are preference or intent-extra keys. Media reads EmpRole and EMPID
     * from preferences and stores its Vedio_Start, Vedio_Stop and Pre_Stop timestamps under these
     * keys.
     */
    public static String USERNAME = "username";
    public static String PASSWORD = "password";
    public static String UserId = "UserId";
    public static String EMPID="EmpID";
    public static String TicketNum = "TicketNum";
    public static String SelectedCategory = "SelectedCategory";
    public static String Openingtype = "Openingtype";
    public static String Synced = "Synced";
    public static String TaskId = "TaskId";
    public static String AppVersion = "AppVersion";
    public static String AnotherApp = "AnotherApp";
    public static String AllLocationType = "AllLocationType";
    public static String StorageValue = "StorageValue";
    public static String BatteryValue = "BatteryValue";
    public static String ONETIMELOGIN = "onetimelogin";
    public static String NOTIFICATION ="NOTIFICATION";
    public static String IsNotification = "IsNotification";
    /**
     * TrainingId's value is the text "Incident", the same as Incident's. TRAININGTYPE and
     * TrainingType are different keys. A writer and its reader must use the same field.
     */
    public static String TrainingId = "Incident";
    public static String TRAININGTYPE = "Training_Type";
    public static String ISREMEMBER="isRemember";
    public static String EmpRole="EmpRole";
    public static String PhoneNumber="PhoneNumber";
    public static String EmpPhno="EmpPhno";
    public static String VedioPresent="VedioPresent";
    public static String CallUrl="CallUrl";
    public static String Prequest="Prequest";
    public static String Postquest="Postquest";
    public static String Vedio_Start="Vedio_Start";
    public static String Vedio_Stop="Vedio_Stop";
    public static String Latitude="Latitude";
    public static String Longitude="Longitude";
    public static String SendAccu ="SendAccu";
    public static String JsonData="JsonData";
    public static String PostResult ="PostResult";
    public static String PreResult ="PreResult";
    public static String Login="Login";
    public static String VedioOf="VedioOf";
    /**
     * Each line gives a question input type and a media type the same id, so "1" means both Text
     * and VIDEO. Media compares its MediaType extra against PPT, PDF, HTML and SCORM, and SCORM's
     * id has no question-type twin.
     */
    public static String Text="1",VIDEO="1";//type id
    public static String Number="2",PPT="2";
    public static String Radio="3",HTML="3";
    public static String CheckBox="4",PDF="4";
    public static String DropDown="5",DOCX="5";
    public static String GIF="6",Image="6";
    public static final String PUSH_NOTIFICATION="pushNotification";
    public static String Pre_Start="Pre_Start";
    public static String Pre_Stop="Pre_Stop";
    public static String Post_Start="Post_Start";
    public static String Post_End="Post_End";
    public static String FinishedWatching="FinishedWatching";
    public static String PrePresent="PrePresent";
    public static String PostPresent="PostPresent";
    public static String RequestType="RequestType";
    public static String startEndUrl="http://www.training-server.example:8080/Service_WS/TND/saveFsrStartEnd";
    public static String UNPLAN ="unplan";
    public static String PLAN ="plan";
    public static String SCORM ="7";


    /**
     * Same value as RequestType, so both fields name one key.
     */
    public static final String WEBSERVICE_REQUEST_TYPE = "RequestType";

    public static final int AUTHENTICATE_USER = 0;


    /**
     * The two notification ids differ from each other.
     */
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;

    public static final String SHARED_PREF = "ah_firebase";
    /**
     * MyFirebaseInstanceIDService uses this as the action of the local broadcast that carries a
     * refreshed token.
     */
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String TOPIC_GLOBAL = "global";


}
