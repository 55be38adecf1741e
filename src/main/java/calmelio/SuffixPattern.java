/*
 * Leading-star wildcard pattern, printed as * plus the token. matches tests whether text ends with
 * the token, and indexAfter returns the position just past its first occurrence from searchFrom,
 * or -1.
 */
package calmelio;

final class SuffixPattern extends SimplePattern
{
   private SuffixPattern(String text)
   {
      super(text);
   }

   public int indexAfter(String text, int searchFrom)
   {
      int index=text.indexOf(token,searchFrom);
      if (index<0) return -1;
      return index+token.length();
   }

   public boolean matches(String text)
   {
      return text.endsWith(token);
   }

   public String toString()
   {return new StringBuffer().append('*').append(token).toString();}

   SuffixPattern(String text, WildcardParser parser)
   {
      this(text);
   }
}
