package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.logging.FileHandler;

public final class UnwiredLog {
	/**
	 * Built once in the static initializer; HH gives 24-hour clock hours, and the pattern has no
	 * milliseconds or time zone.
	 */
	private final static SimpleDateFormat timestampFormat;
	
	/**
	 * Static, so every instance shares one handler; the constructor never sets it.
	 */
	public static FileHandler fileHandler;
	private String logDir = "";
	private Context context;

	static {
		Environment.getExternalStorageState();
		timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	public UnwiredLog(Context context) {
		// Only builds the path string, the app's internal files directory plus /Unwired; no
		// directory is created here.
		logDir = context.getFilesDir().getAbsolutePath() + File.separator + "Unwired";
		this.context = context;
	}
	
	public static void prepare() {
	}
}
