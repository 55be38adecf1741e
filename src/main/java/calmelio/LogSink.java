/*
 * Log level that writes every object it receives at debug level.
 */
package calmelio;

final class LogSink extends LogLevel2 {
    LogSink(String name) {
        super(name, null);
    }
    
    public void log(Logger logger, Object obj) {
        logger.debug(obj);
    }
}
