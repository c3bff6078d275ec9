package collector;

/**
 * Takes one collected log report; answers whether it was accepted.
 */
public interface LogCollector {
    boolean logCollect(String json);
}
