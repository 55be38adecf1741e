package calmelio;

import java.util.StringTokenizer;

/**
	Completes file names with the extension of the first
	wildcard pattern.
*/
public class WildcardCompleter extends FilePatternFilter
	implements FileNameCompleter
{
	public WildcardCompleter(String pattern, String type)
	{
		super(pattern,type);
	}


	/**
		Appends the extension of the first pattern to the input text.
		<br>
		The input text is returned unchanged if it contains a dot already,
		if there is no pattern, if the first pattern does not start with
		{@code *.} or if nothing remains after stripping the wildcards.
		@return not {@code null}.
	*/
	public String completeFileName(String fileName, FileMatcher matcher)
	{
		// Any dot counts, so "a.b" is left unchanged even if it lacks the pattern's extension.
		if (fileName.indexOf('.')>=0)
			return fileName;

		StringTokenizer tokenizer = tokenize();

		if (!tokenizer.hasMoreTokens())
			return fileName;

		String typicalEnding = tokenizer.nextToken();

		/* We can complete file names only if the pattern starts with star and dot: */
		if (!typicalEnding.startsWith("*."))
			return fileName;

		// For "*.txt" this leaves ".txt", so "readme" becomes "readme.txt"; "*.*" strips to "."
		// and would give "readme.".
		typicalEnding = stripWildcards(typicalEnding);
		if (typicalEnding.length()==0) return fileName;

		fileName = fileName+typicalEnding;
		return fileName;
	}


	/**
		Strips every occurrence of star and question mark
		from the given string.
		@return not {@code null}.
	*/
	private String stripWildcards(String pattern)
	{
		StringBuffer s = new StringBuffer(pattern);
		int i = s.length();

		// Runs from the end so that deleting a character does not shift the indexes still to be
		// visited.
		while (i-->0)
		{
			char c = s.charAt(i);

			if ((c=='*')||(c=='?'))
				s.deleteCharAt(i);
		}

		return s.toString();
	}
}
