package wb.gc.w2048.zqda;

public final class BuildConfig {
	public static final boolean DEBUG = Boolean.parseBoolean(null);
}
