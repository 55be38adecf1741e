/*
 * Builds a non-modal about dialog with two tabs: a credits tab, where the license text is painted
 * onto a copy of the background icon, and an information tab listing the version, the build date
 * and the settings path. The constructor only stores the settings paths, the license and the date
 * format. The tab builders read them later, when createComponent runs. The credits text comes from
 * describeLicense and is placed by drawTextLine, which returns the top of the next line so that
 * calls stack downward.
 */
package calmelio;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.text.DateFormat;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

final class AboutPane extends BaseDialog
{
	private final AppPaths settings;
	private final LicenseInfo license;
	private final DateFormat dateFormat;


	public AboutPane(AppPaths settings, DateFormat dateFormat, LicenseInfo license)
	{
		this.settings = (AppPaths) Checks.requireNonNull(settings);
		this.license = (LicenseInfo) Checks.requireNonNull(license);
		this.dateFormat = (DateFormat) Checks.requireNonNull(dateFormat);

		setModal(false);
		setTitle(AboutStrings.getTitle());
	}


	protected JComponent createComponent()
	{
		JTabbedPane content = new JTabbedPane();

		content.addTab("Credits",createCreditsPanel());
		content.addTab("Information",createInformationPanel());
		return content;
	}


	private JComponent createCreditsPanel()
	{
		Icon background = Icons.aboutBackground();

		/* Paint the background icon into an image and write the license text on it: */
		BufferedImage image = new BufferedImage(background.getIconWidth(),
				background.getIconHeight(),BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();

		try
		{
			background.paintIcon(null,g,0,0);

			g.setColor(Color.WHITE);
			g.setFont(new Font("Verdana",Font.PLAIN,10));
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

			// The text block starts 306 pixels above the bottom of the image; for a 400-pixel-high
			// icon, the first line's top is at y=94.
			int y = background.getIconHeight()-306;

			y = drawTextLine(describeLicense(license),g,y);
			// The free-updates line is drawn only when the license has such a date; otherwise the
			// license line stands alone.
			if (license.getFreeUpdatesDate()!=null)
			{
				String s = "Free Updates until "+
				dateFormat.format(license.getFreeUpdatesDate());
				y = drawTextLine(s,g,y);
			}
		}
		finally
		{
			// Disposing in finally releases the graphics context even if painting or date
			// formatting throws.
			g.dispose();
		}

		return new ImagePanel(new ImageIcon(image));
	}


	private JComponent createInformationPanel()
	{
		Registry registry = Registry.getInstance();
		GridLayoutBuilder layoutBuilder = new GridLayoutBuilder();

		// The layout gets three fill rows separated by small gaps, and the three labels below are
		// placed at rows 0, 2 and 4 of column 0.
		layoutBuilder.begin();
		layoutBuilder.addSmallGapRow();
		layoutBuilder.addFillRow();
		layoutBuilder.addSmallGapRow();
		layoutBuilder.addFillRow();
		layoutBuilder.addSmallGapRow();

		layoutBuilder.add(TextLabel.createWithText("Version",registry.getVersion()),0,0);
		layoutBuilder.add(TextLabel.createWithText("Build Date",registry.formatReleaseDate(dateFormat)),2,0);
		layoutBuilder.add(TextLabel.createWithText("Settings Path",
			FileUtils.toDisplayPath(settings.getConfigDir().getAbsolutePath())),4,0);

		return layoutBuilder.build();
	}


	/**
	 * The checks are ordered, so a license that is both a personalized demo and a demo reads
	 * "Personalized Demo". When no check matches, the result is "Foundation". A professional
	 * license with 5 users gives "License: Professional (5 Users)", and a count of 1 or less gives
	 * "Single User".
	 */
	private String describeLicense(LicenseInfo license)
	{
		StringBuffer s = new StringBuffer();

		s.append("License: ");

		if (license.isPersonalizedDemo())
		{
			s.append("Personalized Demo until ");
			s.append(dateFormat.format(license.getExpiryDate()));
		}
		else if (license.isDemo())
		{
			s.append("Demo until ");
			s.append(dateFormat.format(license.getExpiryDate()));
		}
		else if (license.isEnterprise())
		{
			s.append("Enterprise");
		}
		else if (license.isProfessional())
		{
			s.append("Professional (");

			if (license.getUserCount()>1)
			{
				s.append(license.getUserCount());
				s.append(" Users");
			}
			else
				s.append("Single User");

			s.append(")");
		}
		else
			s.append("Foundation");

		return s.toString();
	}


	/**
	 * The given y is the top of the line, so the font's ascent is added to reach the baseline, and
	 * y is advanced by the font height. With ascent 10, height 13 and y=94, the baseline is 104
	 * and 107 is returned. x is fixed at 9.
	 */
	private int drawTextLine(String s, Graphics2D g, int y)
	{
		float x = 9;

		g.drawString(s,x,y+g.getFont().getLineMetrics(s,g.getFontRenderContext()).getAscent());
		y += g.getFontMetrics().getHeight();
		return y;
	}
}
