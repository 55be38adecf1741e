/*
 * Builds fixed English texts for a command form: labels, hints and messages for missing or unknown
 * variables. Both variable messages share one builder that chooses singular or plural from the
 * collection size.
 */
package calmelio;

import java.util.Collection;

public final class CommandMessages {
    public static String getCommandLabel() {
        return "Command";
    }

    public static String getArgumentsLabel() {
        return "Arguments";
    }

    public static String getEmptyCommandMessage() {
        return "The Command input field must not be empty!";
    }

    public static String getCommandDescription() {
        return "Select the command which should be invoked.";
    }

    public static String getEmptyArgumentsMessage() {
        return "The Arguments input field must not be empty!";
    }

    /**
     * A count of 0 or less gives "Specify the necessary arguments for the command." A count of 1
     * adds ", especially the required variable" before the period. A count of 2 or more ends in
     * "variables" instead.
     */
    public static String getRequiredArgumentsHint(int requiredVariables) {
        StringBuffer buf = new StringBuffer();
        buf.append("Specify the necessary arguments for the command");

        if (requiredVariables > 0) {
            buf.append(", especially the required variable");

            if (requiredVariables > 1) {
                buf.append("s");
            }
        }

        buf.append(".");
        return buf.toString();
    }

    public static String getMissingArgumentMessage() {
        return "At least one required argument is missing.";
    }

    public static String getRequiredVariablesMessage(Collection missing) {
        return buildVariableMessage(missing, "The Arguments require the variable");
    }

    public static String getUsedVariablesMessage(Collection unknownVariables) {
        return buildVariableMessage(unknownVariables, "You must use the variable");
    }

    private static String buildVariableMessage(Collection variables, String prefix) {
        // A null or empty collection fails this check, so callers must pass at least one variable.
        Checks.check(variables != null && variables.size() > 0);
        StringBuffer buf = new StringBuffer();
        buf.append(prefix);

        // Pluralizes the last word of the prefix. For example, two variables turn "require the
        // variable" into "require the variables".
        if (variables.size() > 1) {
            buf.append('s');
        }

        buf.append(' ');
        // The names are written straight into buf through VariableNameFormatter, so the trailing
        // period lands right after the last name.
        Text.join(variables, buf, new VariableNameFormatter());
        buf.append(".");
        return buf.toString();
    }
}
