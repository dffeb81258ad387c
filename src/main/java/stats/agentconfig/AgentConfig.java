/*
 * Holds one static switch; while disabled is true, StatsAgent's record methods return early.
 */
package stats.agentconfig;

public class AgentConfig {

	/** AGENT总开关，禁用时不收集任何数据 */
	public static boolean disabled =false;
}
