<%@ include file="head.jspf" %>
<h1>Welcome</h1>
<p><a href="typeChooser.do">Choose a type</a></p>
</body></html>
