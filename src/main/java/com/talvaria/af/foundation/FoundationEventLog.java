/*
 * Static, non-instantiable logging facility that lazily builds one java.util.logging Logger
 * through CommonLogManager, using an HtmlFormatter and a file pattern under the log subdirectory
 * of the home directory, then writes INFO or SEVERE records through it. dispatchException first
 * logs a throwable and then hands an ExceptionEvent to each registered IExceptionEventListener. If
 * logger creation fails, getLogger returns null, every write method quietly does nothing, and
 * creation is tried again on the next call. getLogFile and getLogFolder only locate existing
 * output; they never create files or directories.
 */
package com.talvaria.af.foundation;

import com.allevia.common.logging.CommonLogConfigFileUtils;
import com.allevia.common.logging.CommonLogManager;
import com.allevia.common.logging.HtmlFormatter;
import com.allevia.core.ExceptionEvent;
import com.allevia.core.IExceptionEventListener;
import com.allevia.core.utility.Utility;

import java.io.File;
import java.io.FileFilter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.event.EventListenerList;

/**
 * The class is logger class for the project. It should be used to log any type
 * of exception. It will contain methods to perform writing exceptions to a
 * designated error log.
 *
 */
public class FoundationEventLog {

	// constants
	public static final String advantageHome = CommonLogManager.DEFAULT_ADVANTAGE_HOME;
	protected static final String    FILE_EXT = "html";
	protected static final String    FILE_NAME_PREFIX = "FoundationErrorLog";
	/**
	 * %u and %g are FileHandler placeholders for a uniqueness number and the rotation generation,
	 * so unit 0, generation 1 yields FoundationErrorLog0.1.html.
	 */
	protected static final String    FILE_NAME = FILE_NAME_PREFIX + "%u.%g." + FILE_EXT;
	/**
	 * Shared logger, left null until getLogger succeeds in creating it.
	 */
	protected static Logger logger = null;

	protected static final String logSubDir = CommonLogManager.DEFAULT_LOG_SUBDIR_FOR_PLANT_OPS_CLIENT;

	/**
	 * Listeners are stored as pairs keyed by IExceptionEventListener.class; adding the same
	 * listener twice stores it twice, so it is notified twice.
	 */
	protected static EventListenerList m_listeners = new EventListenerList();

	/**
	 * 
	 * @param listener
	 */
	public static void addEventListener(IExceptionEventListener listener)
	{
		m_listeners.add(IExceptionEventListener.class, listener);
	}

	/**
	 * check the log directory for the most recently modified log file
	 *
	 * @return the log file, or null if none exists
	 */
	protected static File createLogFile(){
		// Despite the name, this creates nothing on disk; it returns null when the directory is
		// missing (listFiles gives null) or holds no matching file.
		File rtn = null;
		String path;
		
		String fileSep = System.getProperty("file.separator");
		path = advantageHome + fileSep + logSubDir;
		File[]  files = (new File(path)).listFiles(
				new FileFilter() {
					public boolean accept(File file) 
					{
						// Keeps names that start with the prefix and end in an html extension of
						// any case, so FoundationErrorLog0.1.HTML matches; a null extension fails
						// equalsIgnoreCase.
						return file.getName().startsWith(FILE_NAME_PREFIX) && FILE_EXT.equalsIgnoreCase(getExtension(file));
					}
					
					private String getExtension(File file)
					{
						String name = file.getName();
						String ext  = null;
						int i = name.lastIndexOf('.');
						// The dot must be neither first nor last, so ".html" or
						// "FoundationErrorLog." yield no extension and are rejected.
						if (0 < i &&  i < name.length() - 1) 
						{
							ext = name.substring(i+1);
						}
						return ext;
					}						
				}
		);
		
		if (null != files && 0 < files.length)
		{
			File _max = files[0];
			// Linear scan for the newest modification time; on a tie the file listed earlier wins.
			for (int i = 1; i < files.length; ++i)
			{
				if (_max.lastModified() < files[i].lastModified())
				{
					_max = files[i];
				}
			}
			rtn = _max;
		}

		return rtn;
	}

	
	/**
	 * builds the path of the log directory
	 *
	 * @return the log folder path
	 */
	protected static String createLogFolder(){
		return advantageHome + File.separatorChar + logSubDir;
	}
	
	/**
	 * 
	 * @return
	 * @throws Exception
	 */
	protected static Logger createLogger() throws Exception
	{
		Logger rtn;
	    
        String fileSep = System.getProperty("file.separator");
        // The same folder as createLogFolder, followed by the rotating file pattern.
        String pattern = advantageHome + fileSep  + logSubDir + fileSep + FILE_NAME;

		// Exceptions from reading the configuration or creating the logger propagate to getLogger,
		// which reports them and leaves the logger null.
		HtmlFormatter formatter = new HtmlFormatter();

		//get the logger with an explicit file pattern and the configured properties.
        rtn = CommonLogManager.getDSTopInstance("allevia.plantops.client", pattern,
        		CommonLogConfigFileUtils.readLogConfigProperties(advantageHome, "allevia.plantops.client"), formatter);
        return rtn;
	}


	/**
	 * 
	 * @param exception
	 * @param source
	 * @param methodName
	 */
    public static void dispatchException(Throwable exception, Object source, String methodName)
	{
		// Logging happens before notification, so the record is written even if a listener throws;
		// such an exception leaves invoke and skips the listeners not yet called.
		FoundationEventLog.logException(exception, source, methodName);
		
		FoundationEventLog.invoke(new ExceptionEvent(exception, source, methodName));
	}

	/**
	 * 
	 * @return
	 */
	public static File getLogFile(){
		File rtn = null;

    	rtn = createLogFile();
    	
		return rtn;
	}

	/**
	 * 
	 * @return
	 */
	public static String getLogFolder(){
		String rtn = null;

    	rtn = createLogFolder();
    	
		return rtn;
	}

	/**
	 * 
	 * This is the default logger used by the class 
	 * 
	 * @return
	 */
	protected static Logger getLogger() {
		// While the logger is still null, each call retries creation and prints the failure to
		// standard error again.
		if (null == logger) {
			try {
				 logger = createLogger();
			} catch (Throwable t) {
				System.err.println("Could not initialize Logger : " + t.getMessage());
				t.printStackTrace();
			}
		}
		return logger;
	}

	/**
	 * 
	 * @param event
	 */
	protected static void invoke(ExceptionEvent event)
	{
		// The list is a flat array of class/listener pairs, hence the step of two and the listener
		// at i+1.
		Object[] listeners = m_listeners.getListenerList();
		
	    // Process the listeners last to first, notifying
	    // those that are interested in this event
	    for (int i = listeners.length-2; i>=0; i-=2) 
	    {
	        if (listeners[i]== IExceptionEventListener.class) 
	        {
	        	((IExceptionEventListener)listeners[i+1]).onExceptionEvent(event);
	        }
	    }
	}


	/**
	 * 
	 * @param exception
	 */
	public static void logException(Throwable exception, Object source, String methodName) 
	{
		Logger logger = FoundationEventLog.getLogger();
		if (null != logger)
		{
			// source may be a Class, as from a static caller, or an instance whose runtime class
			// is used.
			String className = source instanceof Class ? ((Class)source).getName() : source.getClass().getName();
			className = Utility.stripClassName(className);
			
			// log the exception as severe.
			logger.logp(Level.SEVERE, className, methodName, "", exception);
		}

	}
	
	/**
	 * 
	 * @param listener
	 */
	public static void removeEventListener(IExceptionEventListener listener) {
		m_listeners.remove(IExceptionEventListener.class, listener);
	}

	/**
	 * 
	 * @param levelName
	 */
	public static void setLogLevel(String levelName)
	{
		// A null level name or a missing logger leaves the level unchanged.
		if (null == levelName || null == getLogger())
		{
			return;
		}
		
		Level level = getLogger().getLevel();
		try {
			// Upper-casing lets "warning" parse as WARNING; an unknown name throws
			// IllegalArgumentException, which is swallowed, so the level stays as it was.
			level = Level.parse(levelName.toUpperCase());	
			getLogger().setLevel(level);
		} catch (Exception ex) {
		}
	}
	
	protected static void Write(Level level, String message) {
		Logger logger = FoundationEventLog.getLogger();
		if (null != logger) {
			logger.log(level, message);
		}
	}
	
	protected static void Write(Level level, String message, Object caller, String methodName) {
		Logger logger = FoundationEventLog.getLogger();
		if (null != logger) {
			String className = caller instanceof Class ? ((Class)caller).getName() : caller.getClass().getName();
			className = Utility.stripClassName(className);			
			logger.logp(level, className, methodName, message);
		}
	}
	
	protected static void Write(Level level, String message, Object[] params) {
		Logger logger = FoundationEventLog.getLogger();
		if (null != logger) {
			// The parameters travel on the record for the formatter; the message is not formatted
			// here.
			LogRecord record = new LogRecord(level, message);
			record.setParameters(params);
			logger.log(record);
		}
	}
	
	public static void Write(String message) {
		Write(Level.INFO, message);
	}
	
	public static void Write(String message, Object caller, String methodName) {
		Write(Level.INFO, message, caller, methodName);
	}
		
	public static void Write(String message, String caller) {
		// The caller string becomes the record's only parameter instead of a source class and
		// method.
		Write(Level.INFO, message, new Object[]{caller});
	}

	public static void writeError(String message) {
		Write(Level.SEVERE, message);
	}
	
	public static void writeError(String message, Object caller, String methodName) {
		Write(Level.SEVERE, message, caller, methodName);
	}
	
	public static void writeError(String message, String caller) {
		Write(Level.SEVERE, message, new Object[]{caller});
	}

	
    /**
     * Private so the class is used only through its static members.
     */
    private FoundationEventLog() {
		
	}
}
