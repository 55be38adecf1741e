/*
 * Turns an unmodified history line into an Option in the panel's options. The line is split at its
 * first space or tab into a normalized command and its arguments.
 */
package calmelio;

final class OptionLineHandler
    extends HistorySelector {
    final OptionLines panel;

    private OptionLineHandler(OptionLines panel) {
        this.panel = panel;
    }

    /** {@inheritDoc} */
    public void select(String line, boolean modified) {
        if (modified) {
            return;
        }

        // Tabs become spaces, so a tab also counts as the split point.
        line = line.replace('\t', ' ');

        int pos = line.indexOf(' ');

        // A line with no separator adds nothing, even if it holds a command.
        if (pos < 0) {
            return;
        }

        String cmd = OptionLines.normalize(line.substring(0, pos));

        if (cmd == null) {
            return;
        }

        String args = OptionLines.normalize(line.substring(pos));

        if (args != null) {
            // Arguments equal to the command, either alone or after a leading "-a ", add no
            // option.
            if (Comparison.equal((Object) stripAddFlag(args), (Object) cmd)) {
                return;
            }

            panel.options.add(new Option(cmd, args));
        } else {
            // Arguments that normalize to null give an option with only the command.
            panel.options.add(new Option(cmd));
        }
    }

    /** {@inheritDoc} */
    public void clear() {
    }

    /**
     * Gets the arguments without the add command.
     *
     * @param args arguments to analyze.
     * @return stripped arguments.
     */
    private String stripAddFlag(String args) {
        // For example, "-a update" becomes "update".
        if (args.startsWith("-a ")) {
            return args.substring("-a ".length()).trim();
        }

        return args;
    }
}
